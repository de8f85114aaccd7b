/*
 * Final class with no members.
 */
package com.mivorio.dev301684.app287551;

public final class Constants {
}
