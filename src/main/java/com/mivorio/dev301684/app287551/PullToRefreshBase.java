/*
 * Lays out a hidden header above a list or other view made by a subclass, and lets a downward drag
 * from the view's top pull the header into sight. The header is hidden by a negative top padding
 * equal to its measured height. Dragging moves the whole layout's scrollY toward negative values.
 * The state moves from PULL_TO_REFRESH to RELEASE_TO_REFRESH once the pull passes the header
 * height, and to REFRESHING when the finger lifts there, which calls the listener. It goes back
 * only through onRefreshComplete, which slides the header away with a PullToRefreshScroller posted
 * on the handler.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header above a refreshable view. Pulling the view down past its top
 * reveals the header; releasing it past the header's height starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * While the state is REFRESHING, every touch goes to the refreshable view and drags are
     * ignored.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /** The header moves by one pixel for every two pixels of finger travel. */
    static final float FRICTION = 2.0f;

    /**
     * Made on the thread that builds the view; it runs each scroller step on that thread.
     */
    private final Handler handler = new Handler();
    private final PullToRefreshHeaderLayout headerLayout;
    /**
     * Measured once, it is both the amount hidden by the padding and the pull distance that arms a
     * refresh.
     */
    private final int headerHeight;
    private final int touchSlop;

    /**
     * The finger's Y when the drag started; pull distance is always measured from here, not from
     * where the slop was passed.
     */
    private float initialMotionY;
    private float lastMotionY;
    private boolean isBeingDragged = false;
    private int state = PULL_TO_REFRESH;

    /**
     * Kept so a running slide is stopped before another starts, so two slides never fight over
     * scrollY.
     */
    private PullToRefreshScroller currentScroller;
    private ActionCallback onRefreshListener;

    final View refreshableView;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Mode 1 pulls down.
        headerLayout = new PullToRefreshHeaderLayout(context, 1,
            context.getString(R.string.pull_to_refresh_release_label),
            context.getString(R.string.pull_to_refresh_pull_label),
            context.getString(R.string.pull_to_refresh_refreshing_label));
        headerLayout.showPulling();
        addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The negative top padding hides the header above the refreshable view.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        // For example, a 60 px header gets top padding -60: scrollY 0 shows only the view, and
        // scrollY -60 shows the whole header.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());

        // Called from this base constructor, so it runs before the subclass's own field
        // initializers.
        refreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 makes the view fill whatever height the header leaves.
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** Creates the view that is pulled; called once from the constructor. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull down reveals the header. */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(ActionCallback listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * Hides the header again once the refresh is done. Does nothing unless refreshing.
     */
    public final void onRefreshComplete() {
        if (state == REFRESHING) {
            state = PULL_TO_REFRESH;
            // The drag flag and label are reset too, so the next pull starts from a clean
            // PULL_TO_REFRESH.
            isBeingDragged = false;
            headerLayout.showPulling();
            smoothScrollTo(0);
        }
    }

    /** Negative values reveal the header. */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (currentScroller != null) {
            currentScroller.stop();
        }

        // When already at the target, no scroller is made, and the one just stopped stays stopped.
        if (getScrollY() != y) {
            currentScroller = new PullToRefreshScroller(this, handler, getScrollY(), y);
            handler.post(currentScroller);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, the refreshable view keeps every touch.
        if (state == REFRESHING) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both Y values start at the touch point, so the slop test below measures from
                // there.
                initialMotionY = lastMotionY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Take the gesture over once it goes down by more than the slop from the top.
                if (isReadyForPull() && event.getY() - lastMotionY > touchSlop) {
                    lastMotionY = event.getY();
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }

        // Returning true takes the remaining events of the gesture away from the child and sends
        // them to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the touch, e.g. an empty list.
                if (isReadyForPull()) {
                    initialMotionY = lastMotionY = event.getY();
                    isBeingDragged = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Lifting the finger past the header height starts a refresh; lifting it short
                    // of that slides the header back out of view.
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Scrolls the header with the finger and flips between pull and release at the header's
     * height.
     */
    private void pullEvent() {
        // With initialMotionY 100 and lastMotionY 260, min(-160, 0) / 2 gives -80. A finger above
        // its start clamps to 0, so the header is never scrolled past hidden.
        final int newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(newHeight);

        // With a 60 px header, -80 arms release. Coming back to 60 or less disarms it, and an
        // exact 60 counts as not past.
        if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
            state = RELEASE_TO_REFRESH;
            headerLayout.showReleasing();
        } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
            state = PULL_TO_REFRESH;
            headerLayout.resetToPulling();
        }
    }

    /** Holds the header fully shown while the listener refreshes. */
    private void setRefreshing() {
        // Set before the listener runs, so isRefreshing is already true inside it and new touches
        // are refused.
        state = REFRESHING;
        headerLayout.showRefreshingState();
        // Scrolling to -headerHeight holds the header fully in view.
        smoothScrollTo(-headerHeight);

        if (onRefreshListener != null) {
            // Called on the touch thread. The listener must call onRefreshComplete later, or the
            // header stays shown and touches stay ignored.
            onRefreshListener.onAction();
        }
    }
}
