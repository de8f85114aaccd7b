/*
 * Abstract ad provider base type that declares no members of its own.
 */
package com.mivorio.dev301684.app287551;

public abstract class AdProvider {
}
