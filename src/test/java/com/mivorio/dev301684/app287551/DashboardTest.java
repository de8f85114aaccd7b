/*
 * Robolectric tests for the launcher dashboard and the navigation shared with other screens. They
 * cover the tile grid and what its taps open, tile sizing for each screen shape, the icon loader's
 * queue and cache, the guard in the image callback against recycled views, and the action bar's
 * list navigation and home button. Grids load their images on other threads, so tests wait through
 * Await before reading cells.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Builds and resumes the dashboard, then runs pending main-thread work so that the grid is
     * laid out before a test reads it.
     */
    private static MivorioDashboardActivity launch() {
        final MivorioDashboardActivity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsATilePerTitleAndATapOpensItsScreen() throws Exception {
        final ActivityController<MivorioDashboardActivity> controller = Robolectric.buildActivity(MivorioDashboardActivity.class).setup();
        final MivorioDashboardActivity activity = controller.get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Two tiles, each with its thumbnail image, must appear before the titles are read.
        Await.imagesShown(grid, R.id.dashboard_thumbnail, 2);
        assertEquals("Gallery", ((TextView) grid.getChildAt(0).findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals("Videos", ((TextView) grid.getChildAt(1).findViewById(R.id.dashboard_title)).getText().toString());

        // Tapping the second tile must start the video screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Youtube73628.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back to the dashboard: stop, restart and resume rebind the tiles with their icons.
        controller.pause().stop().restart().start().resume();
        // Forces the grid to rebind its cells; the wait then checks that each rebound cell gets
        // its icon again.
        activity.adapter.notifyDataSetChanged();
        Await.imagesShown(grid, R.id.dashboard_thumbnail, 2);

        // Choosing the about menu item must show a dialog.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Shared check: the column count falls in the allowed range, and each tile is the grid width
     * divided by the columns with the remainder dropped (a 1000 px grid in 3 columns gives 333).
     * The thumbnail must be that wide yet still fit inside its cell's padding.
     */
    private static void assertTilesFillTheWidth(int minColumns, int maxColumns) {
        final MivorioDashboardActivity activity = launch();
        final GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertTrue(activity.numColumns >= minColumns && activity.numColumns <= maxColumns);
        assertEquals(grid.getWidth() / activity.numColumns, activity.tileSize);
        assertEquals(activity.numColumns, grid.getNumColumns());
        final View cell = grid.getChildAt(0);
        final View thumbnail = cell.findViewById(R.id.dashboard_thumbnail);
        assertEquals(activity.tileSize, thumbnail.getLayoutParams().width);
        assertTrue(thumbnail.getWidth() <= cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void portraitTilesAreAThirdOfTheWidth() {
        // A 360dp-wide portrait screen gets exactly three columns.
        assertTilesFillTheWidth(3, 3);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeTilesAreLimitedByTheHeight() {
        // On a 640 by 360 dp landscape screen, the count may be anywhere from four to six.
        assertTilesFillTheWidth(4, 6);
    }

    @Test
    public void iconTaskSkipsOutOfRangeIdsAndServesCachedIcons() {
        // The test builds its own cache and loader rather than using the dashboard's.
        final MivorioDashboardActivity activity = launch();
        final LruIconCache cache = new LruIconCache(activity);
        final IconLoader loader = new IconLoader(cache, activity);
        final List<Drawable> loaded = new ArrayList<Drawable>();
        // All four requests are queued before anything runs, so the duplicate and the bad id are
        // handled within one pass.
        for (int id : new int[] {1, 1, 2, -1}) {
            final IconRequest request = new IconRequest(loader, (byte) 0);
            request.iconId = id;
            request.callback = loaded::add;
            loader.requestQueue.add(request);
        }
        // Runs the loader's work directly on the test thread. The test expects this single run to
        // handle all four queued requests, and idling the looper then delivers the callbacks.
        loader.loaderRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();

        // Id 1 is loaded once and then served from the cache; ids 2 and -1 are outside the array.
        assertEquals(2, loaded.size());
        // Only the id that actually loaded is held in the cache.
        assertTrue(cache.hasIcon(1));
        assertFalse(cache.hasIcon(2));
        // With the icon cached, loadIcon returns it directly even without a callback.
        assertNotNull(loader.loadIcon(1, null));
    }

    @Test
    public void tagCallbackIgnoresARecycledView() {
        // The tag holds the icon id the view currently wants. A callback for another id (3) must
        // leave the view untouched, while the matching one (5) sets the image and clears the tag.
        final ImageView view = new ImageView(launch());
        final ColorDrawable icon = new ColorDrawable(0xff00ff00);
        view.setTag(Integer.valueOf(5));
        new TagImageCallback(view, 3).onIconLoaded(icon);
        assertNull(view.getDrawable());
        new TagImageCallback(view, 5).onIconLoaded(icon);
        assertSame(icon, view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void navigationOpensOtherEntriesAndHomeGoesToTheLauncher() {
        // Item 0 is the gallery itself, so selecting it starts nothing.
        final Gallery26328 gallery = Robolectric.buildActivity(Gallery26328.class).setup().get();
        gallery.getSupportActionBar().setSelectedNavigationItem(0);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Choosing item 1 starts the video screen, and the selection snaps back to this screen's
        // own entry.
        gallery.getSupportActionBar().setSelectedNavigationItem(1);
        assertEquals(Youtube73628.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, gallery.getSupportActionBar().getSelectedNavigationIndex());

        // Home from a content screen must return to the dashboard with CLEAR_TOP set, so the
        // activities above it in the task are finished.
        gallery.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        final Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The launcher itself has nowhere to go home to.
        final MivorioDashboardActivity launcher = launch();
        launcher.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
