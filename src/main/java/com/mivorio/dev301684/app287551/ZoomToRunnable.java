/*
 * Zooms the image view about a fixed center on the view's handler, reposting itself each frame
 * until duration milliseconds have passed.
 */
package com.mivorio.dev301684.app287551;

final class ZoomToRunnable implements Runnable {
  final ImageViewTouchBase imageView;
  final float duration;
  final long startTime;
  final float startScale;
  final float scaleDelta;
  final float centerX;
  final float centerY;

  ZoomToRunnable(final ImageViewTouchBase imageView, final float duration, final long startTime, final float startScale, final float scaleDelta, final float centerX, final float centerY) {
    this.imageView = imageView;
    this.duration = duration;
    this.startTime = startTime;
    this.startScale = startScale;
    this.scaleDelta = scaleDelta;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  @Override
  public final void run() {
    final long now = System.currentTimeMillis();
    final float currentMs = Math.min(this.duration, (now - this.startTime));

    // scaleDelta is a change per millisecond, so the scale changes at a steady rate. For example,
    // a startScale of 1, a scaleDelta of 0.005 and a duration of 200 end at scale 2.
    final float targetScale = this.startScale + this.scaleDelta * currentMs;
    this.imageView.zoomTo(targetScale, this.centerX, this.centerY);

    if (currentMs < this.duration) {
      imageView.handler.post(this);
    }
  }
}
