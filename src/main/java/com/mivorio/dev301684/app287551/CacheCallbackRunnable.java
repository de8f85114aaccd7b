package com.mivorio.dev301684.app287551;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** The Runnable posted when a requested image is already in the cache.
 * 
 * @see ImageQueueRunner
 */
final class CacheCallbackRunnable implements Runnable {
  /** The ImageQueueRunner this Runnable was spawned from. */
  final ImageQueueRunner runner;
  /** The Bitmap request which we're providing a callback for. */
  final BitmapRequest request;
  
  /**
   * Constructs a new CacheCallbackRunnable instance.
   * 
   * @param imageQueueRunner The ImageQueueRunner this Runnable was spawned from.
   * @param r The BitmapRequest which we're providing a callback for.
   */
  CacheCallbackRunnable(ImageQueueRunner imageQueueRunner, BitmapRequest r) {
    runner = imageQueueRunner;
    request = r;
  }
  
  /**
   * @see java.lang.Runnable#run()
   */
  public final void run() {
    if (request.callback != null) {
      // The cache is read when this runs, not when it was posted, so an entry removed in between
      // results in no callback.
      Bitmap bitmap = runner.loader.memoryCache.getBitmap(request.url);
      if (bitmap != null) {
        // Each callback gets a new BitmapDrawable around the shared cached Bitmap.
        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
      }
    }
  }
}
