/*
 * Opens the banner's clickUrl through IntentUtil.launchBrowser when clicked. Nothing happens if
 * the context or URL is null.
 */
package com.mivorio.dev301684.app287551;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class StaticAdClickListener implements View.OnClickListener {
	final StaticAdBanner banner;
	StaticAdClickListener(StaticAdBanner banner) { this.banner = banner; }
	@Override
	public final void onClick(View v) {
		Context context = v.getContext();
		if (context != null && banner.clickUrl != null) {
            try {
                IntentUtil.launchBrowser(context, banner.clickUrl);
            }
            catch (ActivityNotFoundException anfe) {
                // Shown when no activity can handle the URL, instead of letting the exception
                // propagate.
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
	}
}
