/*
 * ListView used inside PullToRefreshListView. It forwards empty-view requests to its owner, and
 * onView sets the empty view on the list itself.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullToRefreshListViewImpl extends ListView implements ViewListener {
    final PullToRefreshListView owner;

    public PullToRefreshListViewImpl(PullToRefreshListView owner, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void onView(final View v) {
        // This calls ListView's own implementation and skips this class's override, so the owner
        // can set the list's empty view without being called again.
        super.setEmptyView(v);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(final View v) {
        owner.setEmptyView(v);
    }
}
