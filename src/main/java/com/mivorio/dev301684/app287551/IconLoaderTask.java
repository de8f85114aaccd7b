package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Drains IconLoader's request queue, loading icons from the array into the cache.
 */
final class IconLoaderTask implements Runnable {

    final IconLoader owner;

    private IconLoaderTask(IconLoader owner) {
        this.owner = owner;
    }

    IconLoaderTask(IconLoader owner, byte ignored) {
        this(owner);
    }

    /**
     * Works through the owner's request queue, loading each icon from the icon array into the
     * cache and delivering it to the request's callback on the handler.
     */
    @Override
    public void run() {

        // The lock is this task object, so only runs of this same task are serialized by it.
        synchronized (this) {

            // One at a time.
            while (owner.requestQueue.size() > 0) {
                // Taken from the head, so requests are served in the order queued. The run ends
                // when the queue is empty.
                IconRequest request = owner.requestQueue.remove(0);

                if (request != null) {
                    // Both checks are needed, because hasIcon can be true while getIcon returns
                    // null. In that case the icon is loaded again.
                    if (!(owner.cache.hasIcon(request.iconId) &&
                            (owner.cache.getIcon(request.iconId) != null))) {
                        Context context = (owner.contextRef != null ? owner.contextRef.get() : null);
                        TypedArray icons = (owner.iconArrayRef != null ? owner.iconArrayRef.get() : null);

                        // Reload the icon array if it is gone.
                        if ((icons == null) && (context != null)) {
                            owner.reloadIcons(context.getResources());
                            icons = (owner.iconArrayRef != null ? owner.iconArrayRef.get() : null);
                        }

                        // Ids below 0, at or above 0x00FFFFFF, or past the array length are
                        // skipped with no callback.
                        if ((context != null) && (icons != null) && (request != null)
                                && (request.iconId >= 0) && (request.iconId < 0x00FFFFFF)
                                && (request.iconId < icons.length())) {

                            try {
                                // Get Drawable
                                Drawable drawable =
                                        (request != null ? icons.getDrawable(request.iconId) : null);

                                if (drawable != null) {
                                    owner.cache.putIcon(request.iconId, drawable);
                                    // Cached before posting, so a later request for the same id
                                    // takes the cache path.
                                    owner.handler.post(new IconDeliverRunnable(this, request, drawable));
                                }
                            } catch (Resources.NotFoundException e) {
                                // Icon not available; skip this request.
                            }
                        }
                    } else {
                        // Run through the handler
                        owner.handler.post(new IconCacheRunnable(this, request));
                    }
                }
            }
        }
    }
}
