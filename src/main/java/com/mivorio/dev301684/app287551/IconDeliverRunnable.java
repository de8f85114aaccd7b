/*
 * Posted to the owner's handler after the task loads an icon, so the callback gets the drawable on
 * the handler's thread rather than the loader thread. A null callback drops it.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.drawable.Drawable;

/**
 * Delivers a newly loaded icon.
 */
final class IconDeliverRunnable implements Runnable {

    final IconLoaderTask loader;
    final IconRequest request;
    final Drawable drawable;

    IconDeliverRunnable(final IconLoaderTask loader, final IconRequest request,
                        final Drawable drawable) {
        this.loader = loader;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (request.callback != null)
            request.callback.onIconLoaded(drawable);
    }
}
