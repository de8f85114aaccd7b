/*
 * Photo viewer: a PhotoViewPager of PhotoViewerFragment pages made by PhotoPagerAdapter. It opens
 * at the index_position extra, and at full screen when viewer_mode is set. Pages read imageLoader
 * and overlayVisible from this activity. A tap on any photo flips overlayVisible on every page
 * made so far. A page change fades that page's photo in and refreshes the share intent. The
 * wallpaper item reuses Gallery26328.setWallpaper on the current page. The wallpaper receiver is
 * registered only between onResume and onPause.
 */
package com.mivorio.dev301684.app287551;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Photo viewer: pages through the gallery's photos, starting at the extra index_position.
 */
public final class Gallery26328_Content extends SherlockFragmentActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, ShareSubUiCallback {

    /** Whether the title and caption panel shows; pages made later follow it. */
    boolean overlayVisible = true;
    /** Full screen viewing, from the extra viewer_mode: no action bar, black pages. */
    boolean viewerMode = false;
    /** True from a wallpaper request until ContentWallpaperReceiver hears that it was set. */
    boolean wallpaperRequested = false;
    BitmapLoader imageLoader;

    private final ContentWallpaperReceiver wallpaperReceiver = new ContentWallpaperReceiver(this);
    private PhotoPagerAdapter adapter;
    private PhotoViewPager pager;
    private ShareActionProvider shareProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery26328_content);
        ActionBarHelper.configureHomeButton(getSupportActionBar(), true);

        // Read before the pages are built.
        viewerMode = getIntent().getBooleanExtra("viewer_mode", false);
        if (viewerMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        }
        // After recreation the saved overlay state wins over the default true.
        if (savedInstanceState != null) {
            overlayVisible = savedInstanceState.getBoolean("overlayVisible", true);
        }

        // Set before the adapter and pager exist, since each page calls content.imageLoader while
        // building its view.
        imageLoader = BitmapLoader.getInstance(this);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // ViewPager clamps an index that is out of range.
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate.
        outState.putBoolean("overlayVisible", overlayVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wallpaperReceiver);
        super.onPause();
    }

    /**
     * A tap on a photo shows or hides the title and caption on every page made so far.
     */
    @Override
    public void onClick(View v) {
        overlayVisible = !overlayVisible;
        // Only cached pages are reached here; pages made later take the new value as they are
        // built.
        for (int i = 0; i < adapter.getCount(); i++) {
            final PhotoViewerFragment page = (PhotoViewerFragment) adapter.getCachedFragment(i);
            // page.panel stays null until that page's view has been made.
            if (page != null && page.panel != null) {
                page.panel.setOpen(overlayVisible);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A page that is not cached gets no fade here.
        final PhotoViewerFragment page = (PhotoViewerFragment) adapter.getCachedFragment(position);
        if (page != null && page.fadeController != null) {
            page.fadeController.fadeInImage();
        }
        // Keeps the share intent on the page now shown.
        updateShareIntent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean canShowSubUi() {
        return true;
    }

    /**
     * The share item sends the current photo's title and caption as text.
     */
    private void updateShareIntent() {
        // shareProvider is null until the options menu exists, so early page changes skip this;
        // onCreateOptionsMenu calls it once the provider is ready.
        if (shareProvider != null) {
            final int position = pager.getCurrentItem();
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // position indexes the titles and captions arrays, which must match the photo order.
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getStringArray(R.array.Gallery26328_photo_titles)[position]);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getStringArray(R.array.Gallery26328_photo_captions)[position]);
            shareProvider.setShareIntent(intent);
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
        getSupportMenuInflater().inflate(R.menu.viewer, menu);
        // Both menus are merged into the one action bar menu.
        getSupportMenuInflater().inflate(R.menu.main, menu);
        // The share item must carry this package's ShareActionProvider, or the cast fails.
        shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        // Set before updateShareIntent, which then fills in the intent for the current page.
        shareProvider.subUiCallback = this;
        updateShareIntent();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled here because only the viewer knows the current page; other items fall to
        // ActionBarHelper.
        if (item.getItemId() == R.id.wallpaper) {
            final String[] photos = getResources().getStringArray(R.array.Gallery26328_photo_files);
            wallpaperRequested = Gallery26328.setWallpaper(this, Gallery26328.PHOTO_DIR + photos[pager.getCurrentItem()]);
            return true;
        }
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets the same About dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_text).create();
    }
}
