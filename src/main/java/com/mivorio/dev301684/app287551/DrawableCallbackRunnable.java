package com.mivorio.dev301684.app287551;

import android.graphics.drawable.BitmapDrawable;

/** The Runnable posted when an image has been loaded into the cache.
 * 
 * @see ImageQueueRunner
 */
final class DrawableCallbackRunnable implements Runnable {
  /** The ImageQueueRunner this Runnable was spawned from. */
  final ImageQueueRunner runner;
  /** The Bitmap request which we're providing a callback for. */
  final BitmapRequest request;
  /**
   * The drawable decoded for this request; it is passed on as is and not read back from the cache.
   */
  final BitmapDrawable drawable;
  
  /**
   * Constructs a new DrawableCallbackRunnable instance.
   * 
   * @param imageQueueRunner The ImageQueueRunner this Runnable was spawned from.
   * @param r The BitmapRequest which we're providing a callback for.
   * @param bd The loaded drawable to pass to the callback.
   */
  DrawableCallbackRunnable(ImageQueueRunner imageQueueRunner, BitmapRequest r, BitmapDrawable bd) {
    runner = imageQueueRunner;
    request = r;
    drawable = bd;
  }
  
  /**
   * @see java.lang.Runnable#run()
   */
  public final void run() {
    // A request without a callback only fills the cache.
    if (request.callback != null) {
      request.callback.onBitmapLoaded(drawable);
    }
  }
}
