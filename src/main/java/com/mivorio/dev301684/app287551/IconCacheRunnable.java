/*
 * Posted to the owner's handler when a queued icon was already cached. It fetches the icon from
 * the cache again at run time and hands it to the callback, and does nothing if either is missing.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.drawable.Drawable;

/**
 * Delivers a cached bitmap.
 */
final class IconCacheRunnable implements Runnable {

    final IconLoaderTask loader;
    final IconRequest request;

    IconCacheRunnable(final IconLoaderTask loader, final IconRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            Drawable drawable = loader.owner.cache.getIcon(request.iconId);
            if (drawable != null) {
                request.callback.onIconLoaded(drawable);
            }
        }
    }
}
