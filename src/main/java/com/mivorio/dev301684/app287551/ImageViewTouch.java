/*
 * Sends each touch to a scale detector and to a GestureDetector. The scale detector reports to an
 * ImageViewTouchZoomHandler and the gesture detector to an ImageViewTouchGestureListener, both
 * bound to this view and working through the zoom and pan methods of ImageViewTouchBase. scaling
 * and scaleFactor are the pinch state those handlers share with this view.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image: pinch and double tap zoom, drag and fling pan.
 */
public class ImageViewTouch extends ImageViewTouchBase {
  /** True from the first pinch step until the fingers lift. */
  boolean scaling;
  /** The scale a pinch multiplies from. */
  float scaleFactor = 1.0F;
  int scaleDirection;
  TouchGestureHandler scaleDetector;
  private final GestureDetector gestureDetector;

  public ImageViewTouch(final Context context) {
    this(context, null);
  }

  public ImageViewTouch(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // android.view.ScaleGestureDetector exists from Froyo (SDK 8) on.
    this.scaleDetector = (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) ? new ManualScaleGestureHandler(context) : new ScaleGestureHandler(context);
    // The zoom handler is bound to this view, so pinches drive its matrix.
    this.scaleDetector.scaleListener = new ImageViewTouchZoomHandler(this, (byte) 0);
    this.gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
  }

  /** Called after a long press has performed the long click; nothing more is done. */
  static void afterLongPress() {
  }

  /**
   * Doubles the scale on each tap; a step past maxZoom goes back to 1. E.g. with a max of 4: 1, 2,
   * 4, then 1.
   */
  float getDoubleTapScale(final float scale, final float maxZoom) {
    final float next = scale * 2.0F;
    // The comparison is strict, so a result equal to maxZoom is kept.
    return (next > maxZoom) ? 1.0F : next;
  }

  @Override
  void applyState(final Bitmap source, final RectF target, final boolean animate) {
    super.applyState(source, target, animate);
    // A new image restarts pinches from scale 1.
    this.scaleFactor = 1.0F;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    // A second finger keeps the pager from taking the pinch as a page drag.
    if (event.getPointerCount() > 1 && this.getParent() != null) {
      this.getParent().requestDisallowInterceptTouchEvent(true);
    }
    // Both detectors see every event, and their results are ignored.
    this.scaleDetector.onTouchEvent(event);
    this.gestureDetector.onTouchEvent(event);
    final int action = event.getAction() & MotionEvent.ACTION_MASK;
    // Masking strips the pointer index, so scaling ends only when the last finger lifts or the
    // gesture is cancelled; a lifting second finger gives ACTION_POINTER_UP and leaves it set.
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.scaling = false;
    }
    // Always consuming keeps the rest of the gesture coming to this view.
    return true;
  }
}
