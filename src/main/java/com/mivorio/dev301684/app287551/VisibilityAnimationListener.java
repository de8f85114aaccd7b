/*
 * Sets a view to GONE when its animation ends. The view is held weakly, so the listener does not
 * keep it alive.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {

	final WeakReference viewRef; // WeakReference<View>
	final int visibilityAfter;
	
	public VisibilityAnimationListener(View view) { this.viewRef = new WeakReference(view); this.visibilityAfter = View.GONE; }

	@Override
	public final void onAnimationEnd(Animation a) {
		final View view = (View)viewRef.get();
		// If the view was collected before the animation ended, nothing is changed.
		if (view != null) view.setVisibility(visibilityAfter);
	}

	@Override
	public final void onAnimationRepeat(Animation a) { }

	@Override
	public final void onAnimationStart(Animation a) { }

}
