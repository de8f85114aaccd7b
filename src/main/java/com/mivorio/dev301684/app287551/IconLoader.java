package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the request queue, cache and icon TypedArray that IconLoaderTask reads.
 */
public final class IconLoader {

    final Handler handler = new Handler();
    final IconLoaderTask loaderRunnable = new IconLoaderTask(this, (byte) 0);
    final IconCache cache;
    final ArrayList<IconRequest> requestQueue;

    WeakReference<Context> contextRef = null;
    /**
     * Weak, so the array can be collected. IconLoaderTask reloads it when get() returns null.
     */
    WeakReference<TypedArray> iconArrayRef = null;
    private int iconArrayResId = 0;

    Thread loaderThread = new Thread(loaderRunnable);

    IconLoader(IconCache cache, Context context) {

        this.cache = cache;
        this.requestQueue = new ArrayList<IconRequest>();

        iconArrayResId = R.array.activity_icons;

        contextRef = new WeakReference<Context>(context);
        Resources r = context.getResources();
        if (r != null) {
            iconArrayRef = new WeakReference<TypedArray>(r.obtainTypedArray(R.array.activity_icons));
        }
    }

    /**
     * Returns the cached icon, or null after queuing a load whose icon reaches the callback.
     */
    public Drawable loadIcon(final int iconId, IconCallback callback) {
        if (cache.hasIcon(iconId)) {
            Drawable d = cache.getIcon(iconId);
            if (d != null) {
                return d;
            }
        }

        IconRequest request = new IconRequest(this, (byte) 0);
        request.iconId = iconId;
        request.callback = callback;
        requestQueue.add(request);

        // A started thread may already be past its last look at the queue, so a new one runs the
        // task after it; the task is synchronized.
        if (loaderThread.getState() == Thread.State.NEW) {
            loaderThread.start();
        } else {
            loaderThread = new Thread(loaderRunnable);
            loaderThread.start();
        }
        return null;
    }

    /**
     * A recycled TypedArray must not be read again, so the reference is dropped; IconLoaderTask or
     * reloadIcons obtains a new array.
     */
    public void recycleIcons() {
        if (iconArrayRef != null) {
            TypedArray localIcons = iconArrayRef.get();
            if (localIcons != null) {
                localIcons.recycle();
            }
            iconArrayRef = null;
        }
    }

    public void reloadIcons(Resources r) {
        recycleIcons();
        if (r != null) {
            // Uses the stored id, so a reload reads the same array as the constructor.
            iconArrayRef = new WeakReference<TypedArray>(r.obtainTypedArray(iconArrayResId));
        }
    }
}
