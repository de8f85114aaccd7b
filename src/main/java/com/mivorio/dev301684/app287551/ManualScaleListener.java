/*
 * Turns a manual detector step into a ScaleCallback call. It supplies the span ratio and the focus
 * point the handler chose, and returns the callback's answer, which decides whether the detector
 * resets its baseline.
 */
package com.mivorio.dev301684.app287551;

final class ManualScaleListener extends DefaultGestureListener {

	final ManualScaleGestureHandler gestureHandler;
	
	ManualScaleListener(ManualScaleGestureHandler gestureHandler) { super(); this.gestureHandler = gestureHandler; }
	
    @Override
    public final boolean onGesture(TwoFingerGestureDetector detector) {
        ScaleCallback scaleListener = gestureHandler.scaleListener;
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        // A value of -1 marks the ratio as not yet computed. A current span of 300 against a
        // previous span of 200 gives 1.5; any other stored value is reused as is.
        if (detector.prevSpanRatio == -1.0f) {
            detector.prevSpanRatio = detector.getCurrentSpan() / detector.getPreviousSpan();
        }
        return scaleListener.onScale(detector.prevSpanRatio, detector.focusX, detector.focusY);
    }
}
