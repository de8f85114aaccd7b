/*
 * Notified with a drawable once a requested bitmap has loaded.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {

    void onBitmapLoaded(BitmapDrawable drawable);
}
