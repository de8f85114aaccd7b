package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The runnable class that processes requests for the BitmapLoader.
 * 
 * @see BitmapLoader
 */
final class ImageQueueRunner implements Runnable {
  /**
   * The BitmapLoader this ImageQueueRunner is loading images for.
   */
  final BitmapLoader loader;
  
  /**
   * Constructs a new ImageQueueRunner object.
   * 
   * @param bitmapLoader The BitmapLoader creating this instance of ImageQueueRunner.
   */
  ImageQueueRunner(BitmapLoader bitmapLoader) {
    // The loader is kept so run() can reach its queue, cache, handler and context.
    loader = bitmapLoader;
  }
  
  /**
   * @see java.lang.Runnable#run()
   */
  public final void run() {
    // Synchronize on this object while processing the queue:
    synchronized (this) {
      // Process our entire queue of bitmap load requests:
      while (loader.requestQueue.size() > 0) {
        // Take the first request in the queue:
        BitmapRequest request = loader.requestQueue.remove(0);
        
        // Check if that request is already cached:
        if (loader.memoryCache.hasBitmap(request.url) && loader.memoryCache.getBitmap(request.url) != null) {
          // User's request is already cached, provide a callback:
          loader.handler.post(new CacheCallbackRunnable(this, request));
          
          // Continue processing:
          continue;
        }
        
        // Make sure we can get an Android context instance:
        Context context = null;
        // When no context is available the request is dropped and no callback is posted for it.
        if (loader.contextRef != null) {
          context = loader.contextRef.get();
        }
        if (context == null) {
          // No valid context, skip this request.
          continue;
        }
        
        // Load the image from the apk/assets.
        try {
          // request.url is opened as a path inside the app's assets.
          InputStream bitmapStream = context.getResources().getAssets().open(request.url);
          BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmapStream);
          bitmapStream.close();
          
          // The bitmap is cached before the callback is posted, so a later request for the same
          // url takes the cache branch.
          loader.memoryCache.putBitmap(request.url, bd.getBitmap());
          
          // Callbacks run on the handler's thread, not on the thread running this loop.
          loader.handler.post(new DrawableCallbackRunnable(this, request, bd));
        } catch (IOException e) {
          // The asset could not be opened, skip this request.
          continue;
        }
      }
    }
  }
}
