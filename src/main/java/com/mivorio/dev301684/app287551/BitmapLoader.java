package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Queues bitmap loads by URL behind a soft-reference memory cache. Queued requests are run by
 * ImageQueueRunner on its own thread.
 */
public class BitmapLoader {

    static final String TAG = BitmapLoader.class.getName();

    final Handler handler = new Handler();
    private final ImageQueueRunner loaderRunnable = new ImageQueueRunner(this);
    final BitmapCache memoryCache;
    final ArrayList<BitmapRequest> requestQueue;

    WeakReference<Context> contextRef = null;

    private Thread loaderThread = new Thread(loaderRunnable);

    private BitmapLoader(BitmapCache memoryCache, Context context) {
        this.memoryCache = memoryCache;
        this.requestQueue = new ArrayList<BitmapRequest>();
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Every call builds a new loader with an empty cache, so instances share no bitmaps.
     */
    public static BitmapLoader getInstance(Context context) {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

    /**
     * Loads bitmaps in an asynchronous manner, and executes a passed-in callback so you can
     * do with them what you will.
     *
     * @param callback A reference to something that wants to be notified of when the image
     *                 is completed loading.
     * @return A {@link BitmapDrawable} if the image is already cached, <code>null</code>
     * otherwise.
     */
    public BitmapDrawable loadBitmap(
            final String url,
            BitmapCallback callback) {
        Bitmap b = null;

        // hasBitmap only means the key was stored. The bitmap may have been collected, in which
        // case getBitmap returns null and the load is queued again.
        if (memoryCache.hasBitmap(url)) {
            b = memoryCache.getBitmap(url);
            if (b != null) {
                return new BitmapDrawable(b);
            }
        }

        // Create a new request
        BitmapRequest request = new BitmapRequest(this, (byte) 0);
        request.url = url;
        request.callback = callback;

        // Add the new request to the queue
        requestQueue.add(request);

        // A Thread can be started only once, so a started thread is replaced with a new one
        // running the same runner.
        if (loaderThread.getState() == Thread.State.NEW) {
            // This is the first image load, so start the thread
            loaderThread.start();
        } else {
            // The thread has been started before and may already be past its last look at the
            // queue. The runner is synchronized, so the new thread drains the queue after it.
            loaderThread = new Thread(loaderRunnable);
            loaderThread.start();
        }

        // Null means the result will arrive later through the callback.
        return null;
    }
}
