/*
 * Receives a pinch scale factor and focus point from both gesture handlers.
 */
package com.mivorio.dev301684.app287551;

public interface ScaleCallback {
    boolean onScale(float scaleFactor, float zoomPointX, float zoomPointY);
}
