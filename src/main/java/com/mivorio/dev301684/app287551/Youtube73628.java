/*
 * Shows the feed's videos in a pull-to-refresh list. It registers itself as RssService.callback
 * and starts a load as soon as it is created. A pull calls reload(true) through
 * YoutubeReloadListener, and onEntries fills the adapter and ends the header's refresh. A tap
 * opens the row's link in a browser, with a toast when none is installed.
 */
package com.mivorio.dev301684.app287551;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * The channel's videos, a title and date a row, reloaded by pulling the list down. A tap opens
 * the video's page.
 */
public final class Youtube73628 extends SherlockFragmentActivity implements RssCallback, AdapterView.OnItemClickListener {
    PullToRefreshListView listView;
    VideoListAdapter adapter;
    /** True while the pull header waits for the load under way. */
    boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube73628);

        final ActionBar actionBar = getSupportActionBar();
        final int activityIndex = ActionBarHelper.getActivityIndex(this);
        ActionBarHelper.configureHomeButton(actionBar, false);
        ActionBarHelper.setupNavigationSpinner(actionBar, activityIndex);
        ActionBarHelper.selectNavigationItem(actionBar, activityIndex);

        adapter = new VideoListAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.video_list);
        // The listener is expected to call reload(true) so that onEntries ends the refresh.
        listView.setOnRefreshListener(new YoutubeReloadListener(this));
        listView.setEmptyView(findViewById(R.id.video_empty));
        final ListView list = listView.getRefreshableView();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // Registered before the first load so its result finds this screen; a later screen
        // replaces it.
        RssService.callback = this;
        // The first load has no pull header waiting on it.
        reload(false);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if still this screen, so a newer screen's registration is kept.
        if (RssService.callback == this) {
            RssService.callback = null;
        }
        super.onDestroy();
    }

    /**
     * Loads the feed again through RssService; refreshing tells that the pull header waits for
     * it. The launching intent's data, when given, names the feed instead of the resource.
     */
    final void reload(boolean refreshing) {
        // Stored before the service starts, so onEntries sees the right value.
        this.refreshing = refreshing;
        Uri feed = getIntent().getData();
        if (feed == null) {
            // The built-in feed address is used when the launching intent carries no data.
            feed = Uri.parse(getString(R.string.Youtube73628_feed_url));
        }
        startService(new Intent(this, RssService.class).setData(feed));
    }

    /** Keeps the old rows when the load failed. */
    @Override
    public final void onEntries(List<RssEntry> entries) {
        if (entries != null) {
            adapter.setEntries(entries);
        }
        // Runs on failure too, so the header never stays stuck after a failed load.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The link is whatever RssService stored for the entry, taken from its link element.
            IntentUtil.launchBrowser(this, adapter.getItem(position).link);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.Youtube73628_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActionBarHelper gets the item first; otherwise the default handling runs.
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same about dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_text).create();
    }
}
