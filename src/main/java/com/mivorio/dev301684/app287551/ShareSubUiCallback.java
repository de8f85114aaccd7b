/*
 * Asks whether a share sub-menu may currently be shown.
 */
package com.mivorio.dev301684.app287551;

public interface ShareSubUiCallback {
    boolean canShowSubUi();
}
