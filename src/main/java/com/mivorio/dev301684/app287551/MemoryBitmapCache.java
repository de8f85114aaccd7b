/*
 * Map-backed BitmapCache that holds each bitmap through a SoftReference, so the garbage collector
 * can free bitmaps under memory pressure.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {

    private final HashMap cache;

    public MemoryBitmapCache() {
        this.cache = new HashMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bitmap getBitmap(final String key) {
        // A collected bitmap yields null while hasBitmap still returns true for its key, a case
        // BitmapLoader checks for.
        return ((SoftReference<Bitmap>) this.cache.get(key)).get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void putBitmap(final String key, final Bitmap bitmap) {
        this.cache.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean hasBitmap(final String key) {
        return this.cache.containsKey(key);
    }
}
