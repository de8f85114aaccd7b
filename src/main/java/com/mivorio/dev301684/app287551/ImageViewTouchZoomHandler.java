/*
 * Turns each pinch step into a zoom about the focus point. It multiplies the incremental factor
 * onto the view's stored scaleFactor and clamps the result to between 0.9 and max zoom. For
 * example, 2.0 × 1.1 gives 2.2.
 */
package com.mivorio.dev301684.app287551;

final class ImageViewTouchZoomHandler implements ScaleCallback {
  final ImageViewTouch imageView;

  private ImageViewTouchZoomHandler(final ImageViewTouch imageView) {
    this.imageView = imageView;
  }

  ImageViewTouchZoomHandler(final ImageViewTouch imageView, final byte marker) {
    this(imageView);
  }

  @Override
  public final boolean onScale(final float scaleFactor, final float focusX, final float focusY) {
    // Setting scaling stops the gesture listener from taking a long press during the pinch.
    this.imageView.scaling = true;

    final float factoredValue = this.imageView.scaleFactor * scaleFactor;
    final float scaleValue = Math.min(this.imageView.getMaxZoom(), Math.max(factoredValue, 0.9f));
    this.imageView.zoomTo(scaleValue, focusX, focusY);
    this.imageView.scaleFactor = Math.min(this.imageView.getMaxZoom(), Math.max(scaleValue, 0.9f));
    this.imageView.scaleDirection = 1;
    this.imageView.invalidate();

    return true;
  }
}
