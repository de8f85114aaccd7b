/*
 * Launcher grid. Its adapter is attached only after DashboardLayoutListener has measured the grid
 * and set tileSize. It also shows one AdManager banner at the DOWN edge of ad_container. The
 * adapter's resources are released in onStop and refreshed in onRestart, so the tiles get their
 * data back whenever the screen returns. Tile taps reuse ActionBarNavigationListener to start the
 * chosen screen.
 */
package com.mivorio.dev301684.app287551;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: one tile per entry of activity_titles, each opening its activity_classes entry.
 */
public final class MivorioDashboardActivity extends SherlockFragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * Set by DashboardLayoutListener once the grid has its width.
     */
    int tileSize;
    int numColumns;
    SizedDashboardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mivorio_dashboard);
        ActionBarHelper.configureHomeButton(getSupportActionBar(), true);

        // Created now so the layout listener finds it ready to set on the grid.
        adapter = new SizedDashboardAdapter(this);
        // The adapter is set by the layout listener, after the tiles are sized.
        final GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);
        // A global layout fires after measuring, when the grid's width is known.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this));

        // nextAdNetwork may return null, and then no banner is shown.
        final AnimatedBanner banner = new AdManager().nextAdNetwork();
        if (banner != null) {
            banner.show(this, (ViewGroup) findViewById(R.id.ad_container), AdConfig.DOWN);
        }
    }

    @Override
    protected void onPause() {
        AdManager.notifyActivity(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so each release is followed by a refresh when the
        // screen comes back; the first start skips this.
        adapter.refreshResources(this);
    }

    @Override
    protected void onStop() {
        adapter.release();
        super.onStop();
    }

    /**
     * Tiles open the same screens as the navigation list, of which the dashboard is none.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 matches no position, so every tile starts its activity; position indexes
        // activity_classes just as in the list.
        new ActionBarNavigationListener(this, -1, null).onNavigationItemSelected(position, id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same About dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_text).create();
    }
}
