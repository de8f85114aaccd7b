/*
 * Handles a share menu click by asking the ShareActivityModel for the provider's history file to
 * build an intent for the item id, then starting it.
 */
package com.mivorio.dev301684.app287551;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;
	ShareItemClickListener(ShareActionProvider provider) { this.provider = provider; }
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final Intent launchIntent = ShareActivityModel.get(provider.context, provider.historyFileName).chooseActivity(item.getItemId());
		// A null intent launches nothing, but the click is still reported as handled.
		if (launchIntent != null) {
			provider.context.startActivity(launchIntent);
		}
		return true;
	}

}
