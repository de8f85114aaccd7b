/*
 * Inflates a layout chosen by a subclass, adds it to a container and, for the UP or DOWN position,
 * may schedule the view to slide away. show calls createView, which checks canShow before
 * inflating and then passes the new view to onViewCreated. When AnimationSupport allows it, a 500
 * ms TranslateAnimation is posted to start 20 seconds after the view is added.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base class for a banner view that is added to a container and may slide out after a delay.
 */
public abstract class AnimatedBanner {
  boolean shown = false;
  
  AdLoadListener listener;
  
  /**
   * Set by AdManager when it picks this banner.
   */
  boolean enabled = false;
  
  protected abstract boolean canShow();
  
  protected abstract boolean onViewCreated(View v);
  
  protected void onAttached(Activity activity) {}
  
  /**
   * Hands the activity to onAttached.
   */
  void attach(Activity activity) {
    onAttached(activity);
  }
  
  protected abstract int getLayoutId();
  
  public View createView(LayoutInflater layoutInflater) {
    View myView = null;
    int layoutId = getLayoutId();
    // canShow is asked even when the inflater is null.
    boolean result = canShow();
    if (result && layoutInflater != null) {
      // The view is inflated with no parent, so it only gets a parent when show adds it to the
      // container.
      myView = layoutInflater.inflate(layoutId, null);
      if (myView != null) {
        // The boolean returned by onViewCreated does not change the result, so the view is
        // returned whichever value it gives.
        onViewCreated(myView);
      }
    }
    return myView;
  }
  
  /**
   * Returns true once a view has been created and added, whether or not an animation was
   * scheduled. position must not be null, because a switch on a null enum throws
   * NullPointerException.
   */
  public boolean show(Activity activity, ViewGroup container, AdConfig position) {
    boolean result = false;
    if (activity != null && container != null) {
      LayoutInflater layoutInflater = activity.getLayoutInflater();
      View myView = createView(layoutInflater);
      if (myView != null) {
        container.addView(myView);
        switch (position) {
          case UP:
            if (AnimationSupport.isSupported(activity)) {
              // new Handler() binds to the calling thread's Looper, so this branch needs a thread
              // that has one, such as the UI thread.
              Handler handler = new Handler();
              // An end Y of -1.0 relative to self moves the view up by its own height. The DOWN
              // case uses +1.0 and moves it down by its height.
              TranslateAnimation animation = new TranslateAnimation(
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, -1.0f);
              animation.setDuration(500L);
              animation.setInterpolator(new AccelerateInterpolator(1.0f));
              
              animation.setAnimationListener(new VisibilityAnimationListener(myView));
              
              // Start the animation in 20s:
              handler.postDelayed(new AnimationStarter(myView, animation), 20000L);
            }
            break;
          case DOWN:
            if (AnimationSupport.isSupported(activity)) {
              Handler handler = new Handler();
              TranslateAnimation animation = new TranslateAnimation(
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 0.0f,
                  Animation.RELATIVE_TO_SELF, 1.0f); 
              animation.setDuration(500L);
              animation.setInterpolator(new AccelerateInterpolator(1.0f));
              
              animation.setAnimationListener(new VisibilityAnimationListener(myView));
              
              // Start the animation in 20s:
              handler.postDelayed(new AnimationStarter(myView, animation), 20000L);
            }
            break;
          default:
            break;
        }
        result = true;
      }
    }
    
    return result;
  }
}
