package com.mivorio.dev301684.app287551;

/**
 * Default, non-functional event listener. 
 */
public class DefaultGestureListener implements GestureListener {
  /**
   * Always returns true and reads nothing from the detector.
   */
  @Override
  public boolean onGesture(TwoFingerGestureDetector detector) {
    // No-op.
    return true;
  }
}
