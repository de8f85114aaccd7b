/*
 * Bridges the platform scale listener to the handler's ScaleCallback, passing the detector's
 * factor and focus point.
 */
package com.mivorio.dev301684.app287551;

import android.view.ScaleGestureDetector;

final class ScaleGestureListenerAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ScaleGestureHandler handler;

    ScaleGestureListenerAdapter(ScaleGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        ScaleCallback scaleListener = handler.scaleListener;
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        // The platform detector advances its previous span only when this returns true, so a false
        // result lets the scale factor accumulate across events.
        return scaleListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
