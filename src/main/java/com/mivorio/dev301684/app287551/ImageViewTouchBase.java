/*
 * The image is drawn through baseMatrix followed by suppMatrix, combined in displayMatrix and
 * pushed with setImageMatrix after each change. applyState fits a bitmap; zoomTo, panBy and
 * scrollBy change suppMatrix; getCenter gives the shift that keeps the image placed in the view.
 * Animations post runnables to the view's Handler, and these drive the same methods over time.
 * Work that needs the view's size waits in onLayoutRunnable until the first layout with a non-zero
 * size.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn through a matrix: the base matrix fits the image into the view, the supp matrix
 * holds the user's zoom and pan on top of it.
 */
public class ImageViewTouchBase extends ImageView {
  final Handler handler = new Handler();
  final Matrix baseMatrix = new Matrix();
  final Matrix suppMatrix = new Matrix();
  /**
   * Reused buffer that getImageViewMatrix returns; it changes on the next call, so callers must
   * not keep it.
   */
  private final Matrix displayMatrix = new Matrix();
  private final float[] matrixValues = new float[9];

  /** State waiting for the first layout that gives the view a size. */
  Runnable onLayoutRunnable;

  public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // With MATRIX the view draws through the set matrix instead of fitting the image itself.
    this.setScaleType(ImageView.ScaleType.MATRIX);
  }

  @Override
  protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    final Runnable r = this.onLayoutRunnable;
    if (r != null && this.getWidth() > 0 && this.getHeight() > 0) {
      // Cleared before running, so the runnable runs once even when it triggers another layout.
      this.onLayoutRunnable = null;
      r.run();
    }
  }

  /**
   * Shows source fitted and centred into target; the user zoom is dropped at once, or eased back
   * to 1 when animate is set.
   */
  void applyState(final Bitmap source, final RectF target, final boolean animate) {
    this.setImageBitmap(source);
    final Drawable d = this.getDrawable();
    // E.g. a 400x300 image fitted into a 200x200 target scales by 0.5 to 200x150, 25 px below the
    // target's top.
    this.baseMatrix.setRectToRect(new RectF(0.0F, 0.0F, d.getIntrinsicWidth(), d.getIntrinsicHeight()), target, Matrix.ScaleToFit.CENTER);
    if (animate) {
      // Starts from the current suppMatrix, so an old zoom eases back to 1 instead of jumping.
      this.animateZoomTo(1.0F, target.centerX(), target.centerY(), 200.0F);
    }
    else {
      this.suppMatrix.reset();
    }
    // Pushed at once; while animating, the zoom runnable updates the view again.
    this.setImageMatrix(this.getImageViewMatrix());
  }

  final Matrix getImageViewMatrix() {
    this.displayMatrix.set(this.baseMatrix);
    // postConcat applies the user's zoom after the fit, so suppMatrix works in view coordinates.
    this.displayMatrix.postConcat(this.suppMatrix);
    return this.displayMatrix;
  }

  /** User zoom: 1 shows the image fitted into the view. */
  float getScale() {
    this.suppMatrix.getValues(this.matrixValues);
    // Reads only the x scale; zoomTo always scales both axes alike.
    return this.matrixValues[Matrix.MSCALE_X];
  }

  float getMaxZoom() {
    // A fixed cap of 4 times the fitted size; subclasses may override it.
    return 4.0F;
  }

  /** The image's bounds in view coordinates; empty while there is no image. */
  final RectF getBitmapRect() {
    final Drawable d = this.getDrawable();
    // Without a drawable, the empty rect stays empty after mapping.
    final RectF rect = (d == null) ? new RectF() : new RectF(0.0F, 0.0F, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    this.getImageViewMatrix().mapRect(rect);
    return rect;
  }

  /**
   * left and top are the shifts that centre an image smaller than the view on that axis, or close
   * a gap at an edge of a larger one; right and bottom are 0.
   */
  RectF getCenter() {
    final RectF rect = this.getBitmapRect();
    final float width = this.getWidth();
    final float height = this.getHeight();
    float deltaX = 0.0F;
    float deltaY = 0.0F;
    if (rect.width() < width) {
      // E.g. view 1000 wide, image 600 wide at left 100: (1000-600)/2-100 = 100, which moves the
      // left edge to 200.
      deltaX = (width - rect.width()) / 2.0F - rect.left;
    }
    else if (rect.left > 0.0F) {
      // A larger image with a gap on the left moves so its left edge meets 0.
      deltaX = -rect.left;
    }
    else if (rect.right < width) {
      // A larger image with a gap on the right moves so its right edge meets the view width.
      deltaX = width - rect.right;
    }
    if (rect.height() < height) {
      deltaY = (height - rect.height()) / 2.0F - rect.top;
    }
    else if (rect.top > 0.0F) {
      deltaY = -rect.top;
    }
    else if (rect.bottom < height) {
      deltaY = height - rect.bottom;
    }
    return new RectF(deltaX, deltaY, 0.0F, 0.0F);
  }

  /** Zooms to scale around cx, cy, then keeps the image in the view. */
  void zoomTo(final float scale, final float cx, final float cy) {
    // postScale multiplies the current scale, so delta is relative; e.g. going from 2 to 3 gives
    // 1.5.
    final float delta = scale / this.getScale();
    this.suppMatrix.postScale(delta, delta, cx, cy);
    final RectF center = this.getCenter();
    // Applied after scaling, so a zoom out leaves no gap and keeps a small image centred.
    this.suppMatrix.postTranslate(center.left, center.top);
    this.setImageMatrix(this.getImageViewMatrix());
  }

  /** Moves the image by dx, dy, even past the view's edges. */
  void panBy(final float dx, final float dy) {
    this.suppMatrix.postTranslate(dx, dy);
    this.setImageMatrix(this.getImageViewMatrix());
  }

  /** Moves the image by dx, dy but keeps it in the view. */
  void scrollBy(final float dx, final float dy) {
    this.panBy(dx, dy);
    // Computed after the first pan, so it corrects the moved position.
    final RectF center = this.getCenter();
    this.panBy(center.left, center.top);
  }

  /** Eases the zoom from the current scale to scale over durationMs. */
  void animateZoomTo(final float scale, final float cx, final float cy, final float durationMs) {
    final float startScale = this.getScale();
    // The runnable gets the start time, the start scale and the change per millisecond; e.g. 1 to
    // 4 over 200 ms is 0.015 per ms.
    this.handler.post(new ZoomToRunnable(this, durationMs, System.currentTimeMillis(), startScale, (scale - startScale) / durationMs, cx, cy));
  }

  /** Eases a pan by dx, dy over 500 ms, then brings the image back into the view. */
  void flingBy(final float dx, final float dy) {
    // Starts from the current time on the same handler as the zoom animations.
    this.handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
  }
}
