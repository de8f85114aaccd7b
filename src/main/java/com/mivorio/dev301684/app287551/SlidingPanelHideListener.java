/*
 * Sets the sliding panel to GONE when its animation ends, so it keeps its space and stays visible
 * until the slide-out has finished.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
	
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel panel) { this.panel = panel; }
	
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

}
