/*
 * Base for both scale handlers; scaleListener must be set before touches arrive, because the
 * listeners call it directly.
 */
package com.mivorio.dev301684.app287551;

import android.view.MotionEvent;

public abstract class TouchGestureHandler {
    ScaleCallback scaleListener;
    public abstract boolean onTouchEvent(MotionEvent ev);
    public abstract boolean isScaling();
}
