/*
 * Scrolls the pull-to-refresh header from fromY to toY over 190 ms with accelerate-decelerate
 * easing. It reposts itself on the handler every 16 ms until it reaches toY or stop() is called.
 */
package com.mivorio.dev301684.app287551;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class PullToRefreshScroller implements Runnable {
    private final Interpolator interpolator;
    private final int fromY;
    private final int toY;
    private boolean running;
    private long startTime;

    private int currentY;
    private final Handler handler;

    final PullToRefreshBase base;

    public PullToRefreshScroller(final PullToRefreshBase base, final Handler handler, final int fromY, final int toY) {
        this.base = base;

        this.running = true;
        this.startTime = -1;
        this.currentY = -1;

        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;

        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        this.running = false;
        // Clearing the flag and removing pending posts together make sure no queued frame runs
        // after stop.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The first run only records the start time, and scrolling begins on the next post.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        }
        else {
            // Progress in thousandths of the 190 ms scroll duration.
            long normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / 190;
            // Example with fromY 0 and toY -100, at 95 ms: normalizedTime is 500, the
            // interpolation of 0.5 is 0.5, deltaY is 50, and currentY is -50. Capping at 1000
            // gives an interpolation of 1, so currentY ends exactly at toY and the reposting
            // stops.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final float toDelta = this.fromY - this.toY;
            final int deltaY = Math.round(this.interpolator.getInterpolation(normalizedTime / 1000f) * toDelta);
            this.currentY = this.fromY - deltaY;
            this.base.setHeaderScroll(this.currentY);
        }

        if (this.running && this.toY != this.currentY) {
            this.handler.postDelayed(this, 16);
        }
    }
}
