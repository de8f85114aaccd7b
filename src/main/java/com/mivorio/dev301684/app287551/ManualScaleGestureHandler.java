/*
 * Detects a two-finger pinch by hand and keeps all gesture state on a TwoFingerGestureDetector,
 * which calls ManualScaleListener.onGesture. When a second finger comes down, the gesture starts
 * at once if both fingers are away from the screen edges. If either finger is within edgeSlop of
 * an edge, the gesture becomes pending (gestureStarted). While pending, later moves re-test the
 * fingers and promote the gesture to inGesture once both are clear of the edges. During the
 * gesture, moves feed the listener, and a cancel or finger lift resets the detector.
 * ScaleGestureHandler is the alternative built on the platform detector.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

final class ManualScaleGestureHandler extends TouchGestureHandler {

    private TwoFingerGestureDetector gestureDetector;

	public ManualScaleGestureHandler(Context context) {
        gestureDetector = new TwoFingerGestureDetector(context, new ManualScaleListener(this));
    }

    @Override
    public final boolean isScaling() {
		return gestureDetector.inGesture;
	}

    @Override
	public final boolean onTouchEvent(MotionEvent ev) {
        int focusIndex = 0;
        TwoFingerGestureDetector twoFingerGestureDetector = this.gestureDetector;
        int action = ev.getAction();
        if (!twoFingerGestureDetector.inGesture) {
            // getAction() keeps the pointer index bits, so ACTION_POINTER_DOWN matches only
            // pointer index 0 going down and ACTION_POINTER_2_DOWN only index 1. Any other action
            // falls to the pending-state checks below.
            if ((action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_2_DOWN) || ev.getPointerCount() < 2) {
                if (action == MotionEvent.ACTION_MOVE && twoFingerGestureDetector.gestureStarted) {
                    int outOfRange;
                    int secondOutOfRange;
                    float edgeSlop = twoFingerGestureDetector.edgeSlop;
                    float rightSlop = twoFingerGestureDetector.rightSlop;
                    float bottomSlop = twoFingerGestureDetector.bottomSlop;
                    // x and y are the first pointer's raw screen coordinates; secondX and secondY
                    // come from the detector's static helpers.
                    float x = ev.getRawX();
                    float y = ev.getRawY();
                    float secondX = TwoFingerGestureDetector.secondRawX(ev);
                    float secondY = TwoFingerGestureDetector.secondRawY(ev);
                    // A finger is out of range inside the edge band. With a width of 1080 and an
                    // edgeSlop of 20, rightSlop is 1060, so rawX 1070 counts as out.
                    if (x < edgeSlop || y < edgeSlop || x > rightSlop || y > bottomSlop) {
                        outOfRange = 1;
                    } else {
                        outOfRange = 0;
                    }
                    if (secondX < edgeSlop || secondY < edgeSlop || secondX > rightSlop || secondY > bottomSlop) {
                        secondOutOfRange = 1;
                    } else {
                        secondOutOfRange = 0;
                    }
                    // Focus goes to the finger that is inside the band, or to -1,-1 if both are
                    // outside. Once both fingers are inside, the pending flag clears and the
                    // gesture becomes active.
                    if (outOfRange != 0 && secondOutOfRange != 0) {
                        twoFingerGestureDetector.focusX = -1.0f;
                        twoFingerGestureDetector.focusY = -1.0f;
                    } else if (outOfRange != 0) {
                        twoFingerGestureDetector.focusX = ev.getX(1);
                        twoFingerGestureDetector.focusY = ev.getY(1);
                    } else if (secondOutOfRange != 0) {
                        twoFingerGestureDetector.focusX = ev.getX(0);
                        twoFingerGestureDetector.focusY = ev.getY(0);
                    } else {
                        twoFingerGestureDetector.gestureStarted = false;
                        twoFingerGestureDetector.inGesture = true;
                    }
                } else if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) && twoFingerGestureDetector.gestureStarted) {
                    // Extracts the lifted pointer's index from the action. If index 0 lifted,
                    // focus moves to pointer 1; otherwise it stays on pointer 0.
                    if (((action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT) == 0) {
                        focusIndex = 1;
                    }
                    twoFingerGestureDetector.focusX = ev.getX(focusIndex);
                    twoFingerGestureDetector.focusY = ev.getY(focusIndex);
                }
            } else {
                int outOfRange;
                int secondOutOfRange;
                DisplayMetrics metrics = twoFingerGestureDetector.context.getResources().getDisplayMetrics();
                // The right and bottom limits are recomputed from the current display size at each
                // gesture start, so rotation is taken into account.
                twoFingerGestureDetector.rightSlop = metrics.widthPixels - twoFingerGestureDetector.edgeSlop;
                twoFingerGestureDetector.bottomSlop = metrics.heightPixels - twoFingerGestureDetector.edgeSlop;
                twoFingerGestureDetector.reset();
                // The event is copied because the caller recycles the original after dispatch;
                // firstEvent must outlive this call.
                twoFingerGestureDetector.firstEvent = MotionEvent.obtain(ev);
                twoFingerGestureDetector.timeDelta = 0L;
                twoFingerGestureDetector.updateFromEvent(ev);
                float edgeSlop = twoFingerGestureDetector.edgeSlop;
                float rightSlop = twoFingerGestureDetector.rightSlop;
                float bottomSlop = twoFingerGestureDetector.bottomSlop;
                float x = ev.getRawX();
                float y = ev.getRawY();
                float secondX = TwoFingerGestureDetector.secondRawX(ev);
                float secondY = TwoFingerGestureDetector.secondRawY(ev);
                if (x < edgeSlop || y < edgeSlop || x > rightSlop || y > bottomSlop) {
                    outOfRange = 1;
                } else {
                    outOfRange = 0;
                }
                if (secondX < edgeSlop || secondY < edgeSlop || secondX > rightSlop || secondY > bottomSlop) {
                    secondOutOfRange = 1;
                } else {
                    secondOutOfRange = 0;
                }
                // Same edge test as the pending branch, except that a finger in the band only
                // marks the gesture pending, while two clear fingers start it immediately.
                if (outOfRange != 0 && secondOutOfRange != 0) {
                    twoFingerGestureDetector.focusX = -1.0f;
                    twoFingerGestureDetector.focusY = -1.0f;
                    twoFingerGestureDetector.gestureStarted = true;
                } else if (outOfRange != 0) {
                    twoFingerGestureDetector.focusX = ev.getX(1);
                    twoFingerGestureDetector.focusY = ev.getY(1);
                    twoFingerGestureDetector.gestureStarted = true;
                } else if (secondOutOfRange != 0) {
                    twoFingerGestureDetector.focusX = ev.getX(0);
                    twoFingerGestureDetector.focusY = ev.getY(0);
                    twoFingerGestureDetector.gestureStarted = true;
                } else {
                    twoFingerGestureDetector.inGesture = true;
                }
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    twoFingerGestureDetector.updateFromEvent(ev);
                    // The listener runs only when the pressureSum to pressureTotal ratio exceeds
                    // 0.67. The baseline event is replaced only when the listener returns true, so
                    // unhandled moves keep measuring from the older baseline.
                    float relativePressureSize = twoFingerGestureDetector.pressureSum / twoFingerGestureDetector.pressureTotal;
                    if (relativePressureSize > 0.67f && twoFingerGestureDetector.listener.onGesture(twoFingerGestureDetector)) {
                        // The old copy is recycled before a new one is taken, so the pooled event
                        // is released.
                        twoFingerGestureDetector.firstEvent.recycle();
                        twoFingerGestureDetector.firstEvent = MotionEvent.obtain(ev);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    twoFingerGestureDetector.reset();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    twoFingerGestureDetector.updateFromEvent(ev);
                    if (((action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT) == 0) {
                        focusIndex = 1;
                    }
                    twoFingerGestureDetector.focusX = ev.getX(focusIndex);
                    twoFingerGestureDetector.focusY = ev.getY(focusIndex);
                    twoFingerGestureDetector.reset();
                    break;
                default:
                    break;
            }
        }
        // Always reports the event as consumed, so the view keeps receiving the rest of the touch
        // stream.
        return true;
    }

}
