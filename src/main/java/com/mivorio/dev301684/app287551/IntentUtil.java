/*
 * Opens a URL in whichever app handles ACTION_VIEW for it.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentUtil {

    /**
     * Opens the URL in a browser. Throws ActivityNotFoundException when nothing can open it.
     */
    static void launchBrowser(Context context, String url) {
        // Uri.parse does not validate, so a malformed url fails only at startActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an activity a new task is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
