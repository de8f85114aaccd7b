/*
 * Wraps the platform ScaleGestureDetector behind TouchGestureHandler. Touch events pass straight
 * through, and ScaleGestureListenerAdapter forwards each scale step to scaleListener.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureHandler extends TouchGestureHandler {

    private ScaleGestureDetector detector;

    public ScaleGestureHandler(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureListenerAdapter(this));
    }

    @Override
    public final boolean isScaling() {
        // True only while the platform detector reports a pinch in progress.
        return detector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }
}
