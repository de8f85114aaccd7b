package com.mivorio.dev301684.app287551;

/**
 * Listeners read span, focus and pressure from the detector passed in.
 */
public interface GestureListener {
  /**
   * Receives a two-finger gesture from the detector.
   * 
   * @param detector The TwoFingerGestureDetector responsible for generating events.
   */
  boolean onGesture(TwoFingerGestureDetector detector);
}
