/*
 * Pairs an image view with the bitmap meant for it. getTarget gives the rectangle it is fitted
 * into.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A bitmap waiting to be shown, and the view bounds it is fitted into.
 */
final class ScrollOffset {
  final ImageViewTouchBase imageView;
  final Bitmap source;

  ScrollOffset(final ImageViewTouchBase imageView, final Bitmap source) {
    this.imageView = imageView;
    this.source = source;
  }

  /** The view's bounds at the time of the call. */
  final RectF getTarget() {
    // Before layout the width and height are 0, which gives an empty rectangle.
    return new RectF(0.0F, 0.0F, this.imageView.getWidth(), this.imageView.getHeight());
  }
}
