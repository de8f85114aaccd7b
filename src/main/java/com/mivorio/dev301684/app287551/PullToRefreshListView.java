/*
 * Pull-to-refresh layout whose pulled view is a list. A pull is allowed when the list is empty or
 * its first row sits fully at the top.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around a PullToRefreshListViewImpl.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        final ListView list = new PullToRefreshListViewImpl(this, context, attrs);
        // The list reads the same attributes, id included; its own id keeps saved states apart.
        list.setId(android.R.id.list);
        return list;
    }

    public final ListView getRefreshableView() {
        // The cast holds because createRefreshableView always returns a ListView.
        return (ListView) refreshableView;
    }

    /** The list shows v in its place while it has no rows. */
    public final void setEmptyView(View v) {
        ((ViewListener) refreshableView).onView(v);
    }

    /** An empty list, or the first row showing in full at the list's top. */
    @Override
    protected final boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        // An empty list always allows a pull, so a feed with no rows can still be reloaded.
        if (list.getCount() == 0) {
            return true;
        }

        final View first = list.getChildAt(0);
        // With padding 0, a first row at top 0 is ready and one at -5 is not. A null child, as
        // before layout, also gives false.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }
}
