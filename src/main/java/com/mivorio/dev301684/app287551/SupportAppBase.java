/*
 * Final subclass of AdProvider that adds no members of its own.
 */
package com.mivorio.dev301684.app287551;

public final class SupportAppBase extends AdProvider {

}
