package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad helper that shows nothing: it creates no view and all boolean methods return <code>false</code>.
 */
public final class EmptyAdHelper extends AnimatedBanner {

    @Override
    protected final boolean canShow() {
        return false;
    }

    /**
     * Callers receive null here and must not add it to a layout.
     */
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup layout, AdConfig ad) {
        return false;
    }

    @Override
    protected final boolean onViewCreated(View view) {
        return false;
    }

    /**
     * 0 is never a valid Android resource id.
     */
    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
