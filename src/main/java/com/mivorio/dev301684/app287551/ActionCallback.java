/*
 * Callback with one no-argument method to run when an action happens.
 */
package com.mivorio.dev301684.app287551;

public interface ActionCallback {
	void onAction();
}
