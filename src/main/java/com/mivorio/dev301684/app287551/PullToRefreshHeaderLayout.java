/*
 * Header view for pull to refresh. The owner moves it through states by calling showPulling,
 * showReleasing, resetToPulling and showRefreshingState, and each call sets the label and the
 * arrow or progress bar. The arrow rotates on two 150 ms flips around its center. Mode 2 shows an
 * up arrow and any other mode a down arrow. The label setters only store text, which appears on
 * the next state call that uses it.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeaderLayout extends FrameLayout {
    private final TextView label;
    private final ImageView arrow;
    private final ProgressBar progress;

    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeaderLayout(final Context context, final int mode,
                            String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // The header layout is inflated straight into this FrameLayout, so header is this view and
        // the lookups below find its children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);

        label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrow = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();
        flipUpAnimation = new RotateAnimation(0, -180,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        // Fill-after keeps the arrow turned at -180° until flipDownAnimation turns it back to 0°.
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 pulls up, every other mode pulls down.
        switch (mode) {
            case 2:
                arrow.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrow.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * This is the only state call that hides the progress bar again after showRefreshingState.
     */
    public final void showPulling() {
        label.setText(pullLabel);
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
    }

    public final void showReleasing() {
        label.setText(releaseLabel);
        arrow.clearAnimation();
        arrow.startAnimation(flipUpAnimation);
    }

    public final void showRefreshingState() {
        label.setText(refreshingLabel);

        arrow.clearAnimation();
        // INVISIBLE keeps the arrow's space, so the label does not shift when the progress bar
        // appears.
        arrow.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }

    public final void resetToPulling() {
        label.setText(pullLabel);

        arrow.clearAnimation();
        arrow.startAnimation(flipDownAnimation);
    }

    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int textColor) {
        label.setTextColor(textColor);
    }
}
