/*
 * AdProvider subclass with no members of its own.
 */
package com.mivorio.dev301684.app287551;

public final class SimpleAdProviderThree extends AdProvider {
}
