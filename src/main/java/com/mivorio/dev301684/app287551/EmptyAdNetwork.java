package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dummy {@link com.mivorio.dev301684.app287551.AnimatedBanner} ad network that always
 * fails (i.e. will never show an ad.)
 */
public final class EmptyAdNetwork extends AnimatedBanner {

    /**
     * Callers get null here, so they must cope with no view at all.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        // View was never created
        return null;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdConfig adConfig) {
        // Ad was never shown
        return false;
    }

    @Override
    protected boolean onViewCreated(View view) {
        // Ad was never shown
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Id 0 names no layout. Nothing here reads it, because createView returns null and show
        // returns false without inflating.
        return 0;
    }
}
