package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks the span, focus point and pressure of a two-pointer touch gesture.
 */
public final class TwoFingerGestureDetector {

	Context context;

	private MotionEvent previousEvent;

	GestureListener listener;

	/**
	 * Edge slop of the current ViewConfiguration.
	 */
	float edgeSlop;

	/**
	 * Screen width and height less edgeSlop, set when a gesture starts.
	 */
	float rightSlop;
	float bottomSlop;

	private float previousSpan; // -1, meaning not yet computed.

	float prevSpanRatio; // -1, meaning not yet computed.

	/**
	 * Event time delta between the two samples in milliseconds - may be 0!
	 */
	long timeDelta;

  MotionEvent firstEvent; // First event of the current two-pointer gesture
  private float currentSpan;
  private float spanDx;
  private float spanDy;
  private float spanX;
  private float spanY;

	float rawX;

	float rawY;

	/**
	 * X coordinate of the current gesture's focal point.
	 */
	float focusX;

	/**
	 * Y coordinate of the current gesture's focal point.
	 */
	float focusY;

	/**
	 * Sum of the pressure values for both pointers in the current event.
	 */
	float pressureSum;

	/**
	 * Sum of the pressure values for both pointers in the first event.
	 */
	float pressureTotal;

	boolean gestureStarted;
	boolean inGesture;

	public TwoFingerGestureDetector(Context context, GestureListener listener) {
		final ViewConfiguration config = ViewConfiguration.get(context);

		this.context = context;
		this.listener = listener;

		edgeSlop = config.getScaledEdgeSlop();
	}

	static float secondRawX(final MotionEvent ev) {
		return ev.getX() - ev.getRawX() + ev.getX(1);
	}

	static float secondRawY(final MotionEvent ev) {
		return ev.getY() - ev.getRawY() + ev.getY(1);
	}

	/**
	 * Recycles both stored events. firstEvent must be set again before the next updateFromEvent.
	 */
	final void reset() {
		if (firstEvent != null) {
			firstEvent.recycle();
			firstEvent = null;
		}
		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}
		gestureStarted = false;
		inGesture = false;
	}

  /**
   * Distance between the two current pointers, cached until updateFromEvent resets it to -1. E.g.
   * spanX 30 and spanY 40 give 50.
   */
  public final float getCurrentSpan() {
    if (currentSpan == -1) {
      currentSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
    }
    return currentSpan;
  }

  /**
   * Measured on firstEvent, not on the previously seen event.
   */
  public final float getPreviousSpan() {
    if (previousSpan == -1) {
      previousSpan = (float) Math.sqrt(spanDx * spanDx + spanDy * spanDy);
    }
    return previousSpan;
  }
  
  /**
   * Requires firstEvent to be set and both events to carry at least two pointers.
   */
  final void updateFromEvent(MotionEvent event) {
    if (previousEvent != null) {
      previousEvent.recycle();
    }
    // A copy is kept because the system recycles the passed event after dispatch.
    previousEvent = MotionEvent.obtain(event);
        
    // Marks the lazily computed spans as stale.
    currentSpan = -1;
    previousSpan = -1;
    prevSpanRatio = -1;
    
    final MotionEvent first = firstEvent;
    
    final float px0 = first.getX(0);
    final float py0 = first.getY(0);
    final float px1 = first.getX(1);
    final float py1 = first.getY(1);
    final float cx0 = event.getX(0);
    final float cy0 = event.getY(0);
    final float cx1 = event.getX(1);
    final float cy1 = event.getY(1);

    final float cvx = cx1 - cx0;
    final float cvy = cy1 - cy0;
    spanDx = px1 - px0;
    spanDy = py1 - py0;
    spanX = cvx;
    spanY = cvy;

    // The focus is the midpoint of the two pointers. E.g. x of 100 and 300 give focusX 200.
    focusX = cx0 + cvx * 0.5f;
    focusY = cy0 + cvy * 0.5f;
    // Measured from the first event of the gesture, so it can be 0.
    timeDelta = event.getEventTime() - first.getEventTime();
    pressureSum = (event.getPressure(0) + event.getPressure(1));
    pressureTotal = (first.getPressure(0) + first.getPressure(1));
  }
}
