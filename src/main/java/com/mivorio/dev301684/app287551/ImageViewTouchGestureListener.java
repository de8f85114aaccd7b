/*
 * Turns gesture detector events into zoom, fling, scroll, long-press and click actions on an
 * ImageViewTouch. Each handler reads the view's scale, scaling flag and scale detector, so pinch
 * and one-finger gestures don't act at the same time. The double-tap zoom is clamped to between
 * 0.9 and the view's max zoom, and is stored in scaleFactor so a later pinch continues from it.
 */
package com.mivorio.dev301684.app287551;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
  final ImageViewTouch imageView;

  ImageViewTouchGestureListener(final ImageViewTouch imageView) {
    this.imageView = imageView;
  }

  @Override
  public final boolean onDoubleTap(final MotionEvent e) {
    final float scale = this.imageView.getScale();
    // The clamped value is written to scaleFactor because ImageViewTouchZoomHandler multiplies
    // pinch factors onto that stored value.
    final float targetScale = this.imageView.getDoubleTapScale(scale, this.imageView.getMaxZoom());
    final float clampedValue = Math.min(this.imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
    this.imageView.scaleFactor = clampedValue;
    this.imageView.animateZoomTo(clampedValue, e.getX(), e.getY(), 200.0f);
    this.imageView.invalidate();
    return super.onDoubleTap(e);
  }

  @Override
  public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
    // Flings with a null event, more than one pointer, or an active pinch are ignored. Only a
    // third of the velocity is passed on, which makes flings slower.
    if (e1 == null || e2 == null) {
      return false;
    }
    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
      return false;
    if (this.imageView.scaleDetector.isScaling())
      return false;
    this.imageView.flingBy((velocityX / 3.0f), (velocityY / 3.0f));
    this.imageView.invalidate();
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public final void onLongPress(final MotionEvent e) {
    super.onLongPress(e);
    // The scaling flag is set by the zoom handler, so a long press during a pinch does not count
    // as a long click.
    if (!this.imageView.scaling) {
      this.imageView.performLongClick();
      ImageViewTouch.afterLongPress();
    }
  }

  @Override
  public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
    if (e1 == null || e2 == null) {
      return false;
    }
    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
      return false;
    if (this.imageView.scaleDetector.isScaling())
      return false;
    // At a scale of exactly 1.0 the scroll is left unhandled. Distances are negated because the
    // detector reports the previous position minus the current one.
    if (this.imageView.getScale() == 1.0f) {
      return false;
    }
    this.imageView.scrollBy(-distanceX, -distanceY);
    this.imageView.invalidate();
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public final boolean onSingleTapConfirmed(final MotionEvent e) {
    if (this.imageView.performClick()) {
      return true;
    }
    return super.onSingleTapConfirmed(e);
  }
}
