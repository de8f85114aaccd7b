/*
 * Swaps a failed ad view for a newly inflated layout in the same slot of its parent.
 */
package com.mivorio.dev301684.app287551;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

final class AdViewUtil {

    /**
     * Inflates the layout in place of the failed ad view, at its index in its parent. Returns the
     * new view, or null when the failed view has no parent.
     */
    static View inflateAdView(View failedAdView, int layoutId) {
        ViewParent parent = failedAdView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup container = (ViewGroup) parent;
        int index = container.indexOfChild(failedAdView);
        // The container is passed only for layout params and the view is not attached, so it can
        // go in at the old index.
        View adView = LayoutInflater.from(failedAdView.getContext()).inflate(layoutId, container, false);
        // Removing first lets the new view take exactly that index, so siblings keep their order.
        container.removeViewAt(index);
        container.addView(adView, index);
        return adView;
    }
}
