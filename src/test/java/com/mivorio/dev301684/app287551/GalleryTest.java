/*
 * Robolectric tests for the photo gallery grid, the paging photo viewer and the helpers behind
 * them. Viewers are started with an index_position extra and read through the adapter's cached
 * fragments. Taps on a photo toggle an overlay, and the caption panels must follow it on every
 * page, including pages built later or after recreation. Other tests cover the wallpaper request
 * flag and its broadcast, the bitmap loader's miss-then-hit path, the tag checks in the image
 * callbacks and the panel's saved state.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Starts the viewer at the given photo and idles the looper so that the pager has built its
     * pages.
     */
    private static Gallery26328_Content viewer(int index) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery26328_Content.class);
        final Gallery26328_Content content = Robolectric.buildActivity(Gallery26328_Content.class,
            intent.putExtra("index_position", index)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    /**
     * Looks a page up in the adapter's fragment cache; for a position that is not cached the
     * fragment is null and this throws.
     */
    private static View page(Gallery26328_Content content, int position) {
        final PhotoViewPager pager = (PhotoViewPager) content.findViewById(R.id.pager);
        return ((PhotoPagerAdapter) pager.getAdapter()).getCachedFragment(position).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsEveryThumbnailAndATapOpensTheViewerThere() throws Exception {
        final Gallery26328 gallery = Robolectric.buildActivity(Gallery26328.class).setup().get();
        final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        // Waits for three thumbnails; a tap on the third then opens the viewer with its index.
        Await.imagesShown(grid, R.id.thumbnail, 3);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        final Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery26328_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index_position", -1));
    }

    @Test
    public void viewerPagesThroughPhotosWithTitlesAndCaptions() throws Exception {
        final Gallery26328_Content content = viewer(1);
        // Titles and captions are set when the page is built, while the photo itself arrives later
        // from a loader thread.
        assertEquals("Green square", text(page(content, 1), R.id.photo_title));
        assertEquals("The second placeholder photo.", text(page(content, 1), R.id.photo_caption));
        Await.until(() -> ((ImageView) page(content, 1).findViewById(R.id.photo)).getDrawable() != null);

        ((PhotoViewPager) content.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Jumping without smooth scrolling and then idling builds page 2 at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue square", text(page(content, 2), R.id.photo_title));
    }

    @Test
    public void aTapHidesAndShowsTheCaptionPanelOnLaterPagesToo() {
        final Gallery26328_Content content = viewer(0);
        final SlidingPanel panel = (SlidingPanel) page(content, 0).findViewById(R.id.panel);
        // A tap starts closing the panel at once; after a second of idling its animation has
        // finished and the panel is gone.
        page(content, 0).findViewById(R.id.photo).performClick();
        assertFalse(panel.isOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        ((PhotoViewPager) content.findViewById(R.id.pager)).setCurrentItem(2, false);
        // A page built while the overlay is hidden starts hidden too, and a tap there opens its
        // panel again.
        shadowOf(Looper.getMainLooper()).idle();
        final SlidingPanel later = (SlidingPanel) page(content, 2).findViewById(R.id.panel);
        assertEquals(View.GONE, later.getVisibility());

        page(content, 2).findViewById(R.id.photo).performClick();
        assertTrue(later.isOpen());
        assertEquals(View.VISIBLE, later.getVisibility());
    }

    @Test
    @Config(shadows = WallpaperManagerShadow.class)
    public void wallpaperIsStoredAndOnlyARequestedChangeGivesTheToast() {
        // The shadow stands in for the platform wallpaper manager so that the set call can be
        // observed.
        final Gallery26328 gallery = Robolectric.buildActivity(Gallery26328.class).setup().get();
        final Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        // A change broadcast with no request before it gives no toast.
        gallery.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        // A long press on a grid cell sets the flag and stores a wallpaper. The next change
        // broadcast then shows the toast and clears the flag, so each request yields one toast.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertTrue(gallery.wallpaperRequested);
        assertNotNull(WallpaperManagerShadow.wallpaper);
        gallery.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.wallpaperRequested);

        final Gallery26328_Content content = viewer(1);
        // The viewer's wallpaper menu item follows the same cycle of setting the flag and clearing
        // it on the broadcast.
        content.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.wallpaper, 0);
        assertTrue(content.wallpaperRequested);
        content.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(content.wallpaperRequested);
    }

    @Test
    public void bitmapLoaderQueuesMissesAndReturnsHits() throws Exception {
        final BitmapLoader loader = BitmapLoader.getInstance(RuntimeEnvironment.getApplication());
        final String path = Gallery26328.PHOTO_DIR + "thumb_1.png";
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        // A miss returns null and delivers the drawable to the callback later. The second call is
        // a hit and returns a drawable over the same Bitmap, with no callback needed.
        assertNull(loader.loadBitmap(path, d -> loaded[0] = d));
        Await.until(() -> loaded[0] != null);
        assertSame(loaded[0].getBitmap(), loader.loadBitmap(path, null).getBitmap());
    }

    @Test
    public void callbacksIgnoreAViewWhoseTagChanged() {
        final Gallery26328_Content content = viewer(0);
        final BitmapDrawable drawable = new BitmapDrawable(content.getResources(),
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        final ImageView thumbnail = new ImageView(content);
        // ImageViewCallback compares its name with the view's tag ignoring case, so a.png is
        // ignored and B.PNG applies.
        thumbnail.setTag("b.png");
        new ImageViewCallback(thumbnail, "a.png").onBitmapLoaded(drawable);
        assertNull(thumbnail.getDrawable());
        new ImageViewCallback(thumbnail, "B.PNG").onBitmapLoaded(drawable);
        assertSame(drawable, thumbnail.getDrawable());

        final PhotoPagerImageView photo = new PhotoPagerImageView(content);
        // BitmapLoadCallback keeps a tag that does not match, and clears it once its own bitmap is
        // applied.
        photo.setTag("b.png");
        new BitmapLoadCallback(photo, "a.png").onBitmapLoaded(drawable);
        assertEquals("b.png", photo.getTag());
        new BitmapLoadCallback(photo, "b.png").onBitmapLoaded(drawable);
        assertNull(photo.getTag());
    }

    /**
     * Taps the photo on one page, which toggles the overlay, jumps to another page, and idles for
     * a second so the panel animation finishes.
     */
    private static void tapAndSwipe(Gallery26328_Content content, int tapped, int next) {
        page(content, tapped).findViewById(R.id.photo).performClick();
        ((PhotoViewPager) content.findViewById(R.id.pager)).setCurrentItem(next, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rebuiltAndRecreatedPagesShowTheirPanelWhileTheOverlayIsVisible() {
        // No index extra is put, so the viewer opens on the first photo.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery26328_Content.class);
        final ActivityController<Gallery26328_Content> controller = Robolectric.buildActivity(Gallery26328_Content.class, intent).setup();
        // Hide, to the third photo (the first page is dropped), show, back to the first (rebuilt).
        tapAndSwipe(controller.get(), 0, 2);
        tapAndSwipe(controller.get(), 2, 0);
        assertPanelsShow(controller.get(), 0, 1);
        // Hide, to the second photo (the third page is made hidden), show, then recreate.
        tapAndSwipe(controller.get(), 0, 1);
        tapAndSwipe(controller.get(), 1, 1);
        // After the activity is recreated, the overlay must still be visible and pages 0 to 2 must
        // be rebuilt with open panels.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertPanelsShow(controller.get(), 0, 2);
    }

    /**
     * Each page in the range must be cached, with the overlay flag on and its panel open and
     * visible.
     */
    private static void assertPanelsShow(Gallery26328_Content content, int first, int last) {
        for (int i = first; i <= last; i++) {
            final SlidingPanel panel = (SlidingPanel) page(content, i).findViewById(R.id.panel);
            assertTrue(content.overlayVisible && panel.isOpen());
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
    }

    @Test
    public void panelStateSurvivesAParcel() {
        final SlidingPanel panel = (SlidingPanel) page(viewer(0), 0).findViewById(R.id.panel);
        // The saved state is written to a parcel and read back through CREATOR. Rewinding with
        // setDataPosition(0) is needed, or the read would start past the written data.
        panel.setOpen(false);
        final Parcel parcel = Parcel.obtain();
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final SlidingPanel.SavedState state = (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
        assertFalse(state.open);
        // Restoring the closed state overrides the open call and hides the panel at once, without
        // waiting for an animation.
        panel.setOpen(true);
        panel.onRestoreInstanceState(state);
        assertFalse(panel.isOpen());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
