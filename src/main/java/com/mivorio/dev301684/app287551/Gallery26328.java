/*
 * Home screen of the gallery. It sets the action bar's title, home button and navigation list for
 * this screen's index, and fills a grid with thumbnails whose edge is a third of the screen width.
 * Taps go to GalleryItemClickListener; a long press copies the chosen asset photo into the system
 * wallpaper. The setWallpaper helper is static so the photo viewer can share it. A
 * WallpaperReceiver is registered only between onResume and onPause, and onWallpaperSet clears
 * wallpaperRequested.
 */
package com.mivorio.dev301684.app287551;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of the gallery's thumbnails. A tap opens the photo viewer, a long press sets the photo as
 * wallpaper.
 */
public final class Gallery26328 extends SherlockFragmentActivity implements AdapterView.OnItemLongClickListener {

    /** Asset folder of the gallery's photos and thumbnails. */
    static final String PHOTO_DIR = "Gallery26328/gallery_287551_301684_26328/";

    /**
     * Cell edge in pixels: the screen width divided by 3 with integer division, e.g. 1080 px wide
     * gives 360.
     */
    int thumbnailSize;
    /** True from a wallpaper request until WallpaperReceiver hears that it was set. */
    boolean wallpaperRequested = false;
    private final WallpaperReceiver wallpaperReceiver = new WallpaperReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery26328);

        final ActionBar actionBar = getSupportActionBar();
        final int activityIndex = ActionBarHelper.getActivityIndex(this);
        ActionBarHelper.setActionBarTitle(actionBar, ActionBarHelper.getActivityTitle(this, activityIndex));
        ActionBarHelper.configureHomeButton(actionBar, false);
        ActionBarHelper.setupNavigationSpinner(actionBar, activityIndex);
        // Done after the spinner is set up, so the list opens on this screen's entry.
        ActionBarHelper.selectNavigationItem(actionBar, activityIndex);

        // Three square cells per row.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / 3;
        final GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new PhotoGridAdapter(this, this));
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        // The activity handles long presses itself; taps go to the separate listener.
        gridView.setOnItemLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the receiver only listens while the screen is in front; an
        // unbalanced unregisterReceiver throws.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wallpaperReceiver);
        super.onPause();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes Gallery26328_photo_files, so that array must follow the grid's order.
        final String[] photos = getResources().getStringArray(R.array.Gallery26328_photo_files);
        // Becomes true only when the stream reached WallpaperManager without an IOException.
        wallpaperRequested = setWallpaper(this, PHOTO_DIR + photos[position]);
        // Returning true consumes the long press, so no tap follows it.
        return true;
    }

    /**
     * Sets the photo at the asset path as wallpaper; false, with a toast, when that fails.
     */
    static boolean setWallpaper(Context context, String path) {
        try {
            final InputStream photo = context.getAssets().open(path);
            // The finally closes the stream even when setStream fails; an IOException from close
            // also ends in the toast.
            try {
                WallpaperManager.getInstance(context).setStream(photo);
            } finally {
                photo.close();
            }
            return true;
        } catch (IOException e) {
            Toast.makeText(context, "Wallpaper could not be set.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * wallpaperRequested stays true until this is called.
     */
    final void onWallpaperSet() {
        wallpaperRequested = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActionBarHelper sees the item first; the superclass gets only what it declines.
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same About dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_text).create();
    }
}
