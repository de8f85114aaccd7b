package com.mivorio.dev301684.app287551;

import android.graphics.RectF;

/**
 * Eases a pan over a fixed 500 ms; distanceX drives the horizontal offset and distanceY the
 * vertical one.
 */
final class ZoomAnimationRunnable implements Runnable {
  final ImageViewTouchBase imageView;
  final float duration;
  final long startTime;
  final float distanceX;
  final float distanceY;
  float lastX;
  float lastY;

  /**
   * startTime is compared with System.currentTimeMillis, so the caller must pass a value on that
   * clock.
   */
  ZoomAnimationRunnable(final ImageViewTouchBase imageView, final long startTime, final float distanceX, final float distanceY) {
    this.imageView = imageView;
    this.duration = 500.0F;
    this.startTime = startTime;
    this.distanceX = distanceX;
    this.distanceY = distanceY;
    this.lastX = 0.0F;
    this.lastY = 0.0F;
  }

  @Override
  public final void run() {
    final long now = System.currentTimeMillis();
    final float currentMs = Math.min(this.duration, (now - this.startTime));

    final float newX = EaseOutCubic.interpolate(currentMs, this.distanceX, this.duration);
    final float newY = EaseOutCubic.interpolate(currentMs, this.distanceY, this.duration);

    // Panning by the change since the last frame means the pans add up to the eased offset at the
    // current time.
    this.imageView.panBy((newX - this.lastX), (newY - this.lastY));
    this.lastX = newX;
    this.lastY = newY;

    if (currentMs < this.duration) {
      this.imageView.handler.post(this);
    }
    else {
      final RectF centerRect = this.imageView.getCenter();
      // After the last frame, any offset left by getCenter is scrolled away so the image ends
      // centered.
      if (centerRect.left != 0.0F || centerRect.top != 0.0F) {
        this.imageView.scrollBy(centerRect.left, centerRect.top);
      }
    }
  }
}
