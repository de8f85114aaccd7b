/*
 * Runnable that starts an animation on a view when run. The view is held weakly, so nothing
 * happens if it has been collected, and a view that is GONE is skipped.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * A {@link java.lang.Runnable} that will start an animation on a view asynchronously.
 */
final class AnimationStarter implements Runnable {

    final private WeakReference<View> viewRef;
    final private Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        View weakView = viewRef.get();
        Animation localAnimation = animation;

        if ((weakView != null) && (localAnimation != null)) {
            if (weakView.getVisibility() != View.GONE) {
                weakView.startAnimation(localAnimation);
            }
        }
    }
}
