/*
 * Runnable that applies the scroll state's source and target to the image view when run, animated
 * or not. This lets the change be posted to a later frame.
 */
package com.mivorio.dev301684.app287551;

final class ImageCenterRunnable implements Runnable {
  final ImageViewTouchBase imageView;
  final ScrollOffset scrollState;
  final boolean animate;

  ImageCenterRunnable(final ImageViewTouchBase imageView, final ScrollOffset scrollState, final boolean animate) {
    this.imageView = imageView;
    this.scrollState = scrollState;
    this.animate = animate;
  }

  @Override
  public final void run() {
    this.imageView.applyState(this.scrollState.source, this.scrollState.getTarget(), this.animate);
  }
}
