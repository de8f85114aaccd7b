/*
 * Waits to fit a new bitmap until the view has a size, using the base class's onLayoutRunnable.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The zoomable photo of a viewer page.
 */
public final class PhotoPagerImageView extends ImageViewTouch {

  public PhotoPagerImageView(final Context context) {
    super(context);
  }

  public PhotoPagerImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows bitmap fitted into the view with the zoom reset; before the view has a size, this waits
   * for its first layout.
   */
  public final void setImageBitmapReset(final Bitmap bitmap) {
    // false means the fit is applied without animating the zoom back.
    final ImageCenterRunnable r = new ImageCenterRunnable(this, new ScrollOffset(this, bitmap), false);
    if (this.getWidth() <= 0 || this.getHeight() <= 0) {
      // Replaces any pending bitmap, so only the latest one is shown after layout.
      this.onLayoutRunnable = r;
    }
    else {
      // Cleared so an older pending runnable cannot overwrite this bitmap at the next layout.
      this.onLayoutRunnable = null;
      r.run();
    }
  }
}
