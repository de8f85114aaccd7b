/*
 * Stores bitmaps under string keys; BitmapLoader uses URLs as the keys.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap getBitmap(final String key);

    void putBitmap(final String key, final Bitmap bitmap);

    boolean hasBitmap(final String key);
}
