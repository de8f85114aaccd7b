/*
 * Slides its own height down to hide and back up to show, and is GONE when hidden. The open flag
 * changes as soon as a slide starts. Only the hide slide gets a listener,
 * SlidingPanelHideListener. The flag is saved in SavedState and restored without a slide.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Panel that slides down out of view and back. It holds the photo's title and caption.
 */
public final class SlidingPanel extends LinearLayout {

    /**
     * Starts open, matching a panel shown by its layout.
     */
    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isOpen() {
        return open;
    }

    /**
     * Slides the panel in (true) or out (false); the panel is GONE once it has slid out.
     */
    public final void setOpen(boolean show) {
        // Asking for the current state does nothing and never restarts a slide.
        if (show == open) {
            return;
        }
        // Flipped before the slide, so isOpen reports where the panel is going.
        open = show;
        // Y is in panel heights: showing goes from 1, one height below, to 0; hiding goes from 0
        // to 1.
        final TranslateAnimation animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, show ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, show ? 0.0f : 1.0f);
        animation.setDuration(300L);
        if (show) {
            // Made visible first, since a GONE panel would draw none of the slide in.
            setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new SlidingPanelHideListener(this));
        }
        startAnimation(animation);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restored without a slide, so a recreated screen shows the panel as it was.
        setOpenAtOnce(savedState.open);
    }

    /**
     * Opens or closes the panel with no slide, ending a slide that is under way.
     */
    final void setOpenAtOnce(boolean show) {
        // Ends a slide in progress before the visibility is set directly.
        clearAnimation();
        open = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps whether the panel is open.
     */
    static final class SavedState extends BaseSavedState {
        /**
         * Rebuilds SavedState from a parcel when state is restored.
         */
        public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();

        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the same order it was written after the super state, as 1 for open and 0 for
            // closed.
            open = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
