/*
 * Callback interface for gestures that declares no methods.
 */
package com.mivorio.dev301684.app287551;

public interface GestureCallback {
}
