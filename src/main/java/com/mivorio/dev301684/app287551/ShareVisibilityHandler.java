/*
 * Forwards the sub-UI query to the provider's own callback and answers false when none is set.
 */
package com.mivorio.dev301684.app287551;

final class ShareVisibilityHandler implements ShareSubUiCallback {
	final ShareActionProvider provider;
	ShareVisibilityHandler(ShareActionProvider provider) { this.provider = provider; }
    @Override
    public final boolean canShowSubUi() {
        if (provider.subUiCallback != null) {
            return provider.subUiCallback.canShowSubUi();
        }
        return false;
    }

}
