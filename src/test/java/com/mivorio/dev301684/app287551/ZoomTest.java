/*
 * Tests the photo viewer's zoom and pan. Pinch, double tap, drag and fling go through real touch
 * events in the gallery pager. The scale listener, gesture listener and animation runnables are
 * also tested one at a time on a bare view. ev builds multi-pointer events timed from the moment
 * each is made, and photo() gives a view whose fitted image starts at scale 1. Animations post to
 * the main looper, so tests call idle() to run them to the end, and isIdle shows whether a
 * runnable posted another frame.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP, MOVE = MotionEvent.ACTION_MOVE;
    /**
     * ACTION_POINTER_2_DOWN and _UP carry pointer index 1 in the action, so with ev's pointer
     * order they press and lift the second finger.
     */
    static final int DOWN2 = MotionEvent.ACTION_POINTER_2_DOWN, UP2 = MotionEvent.ACTION_POINTER_2_UP;

    /** An event at t ms from now with one pointer per x, y pair, all of the given pressure. */
    static MotionEvent ev(int action, long t, float pressure, float... xy) {
        // Integer division drops an odd trailing value; pointer i gets id i and the i-th x, y
        // pair.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = pressure;
            coords[i].size = 1f;
        }
        // Each event reads the clock when built, so within one call the gaps between events come
        // from their t values.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now + t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    static void touch(View v, MotionEvent... events) {
        for (MotionEvent e : events) v.dispatchTouchEvent(e);
    }

    /** A 320 x 240 photo set before layout, then laid out at 320 x 400: fitted at 320 x 240. */
    static PhotoPagerImageView photo() {
        PhotoPagerImageView v = new PhotoPagerImageView(RuntimeEnvironment.getApplication());
        // At scale 1 the 320 x 240 image fills the width and spans y 80 to 320, centred at y 200.
        v.setImageBitmapReset(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 400);
        return v;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinchDoubleTapAndDragThePhotoInTheViewer() throws Exception {
        // The first page's fragment comes from the adapter's cache, and its image may not be set
        // yet, hence the wait.
        Gallery26328_Content content = Robolectric.buildActivity(Gallery26328_Content.class).setup().get();
        PhotoViewPager pager = (PhotoViewPager) content.findViewById(R.id.pager);
        PhotoPagerImageView photo = (PhotoPagerImageView) ((PhotoPagerAdapter) pager.getAdapter())
                .getCachedFragment(0).getView().findViewById(R.id.photo);
        Await.until(() -> photo.getDrawable() != null);
        assertEquals(1f, photo.getScale(), 0f);

        // Spread two fingers from a span of 200 through 240 to 300 px.
        touch(pager, ev(DOWN, 0, 1, 60, 150), ev(DOWN2, 10, 1, 60, 150, 260, 150),
                ev(MOVE, 20, 1, 40, 150, 280, 150), ev(MOVE, 30, 1, 10, 150, 310, 150));
        assertTrue(photo.scaling);
        touch(pager, ev(UP2, 40, 1, 10, 150, 310, 150), ev(UP, 50, 1, 10, 150));
        // 1.25 is 300 / 240: the zoom is measured from the span at the first move, not at the
        // second down.
        assertEquals(1.25f, photo.getScale(), 0.01f);
        assertFalse(photo.scaling);

        // A double tap doubles the scale to 2.5.
        touch(pager, ev(DOWN, 500, 1, 160, 150), ev(UP, 550, 1, 160, 150), ev(DOWN, 650, 1, 160, 150), ev(UP, 700, 1, 160, 150));
        idle();
        assertEquals(2.5f, photo.getScale(), 0.03f);

        // Zoomed in, a drag pans the photo and the page stays.
        float left = photo.getBitmapRect().left;
        // The drag covers 60 px from x 200 to 140. All of it moves the image and none of it pages,
        // so scrollX stays 0.
        touch(pager, ev(DOWN, 1000, 1, 200, 150), ev(MOVE, 1010, 1, 180, 150), ev(MOVE, 1020, 1, 140, 150), ev(UP, 1030, 1, 140, 150));
        assertEquals(left - 60f, photo.getBitmapRect().left, 1e-3f);
        assertEquals(0, pager.getScrollX());

        // Past the max zoom, the next double tap returns to 1, the photo centred.
        touch(pager, ev(DOWN, 2500, 1, 160, 150), ev(UP, 2550, 1, 160, 150), ev(DOWN, 2650, 1, 160, 150), ev(UP, 2700, 1, 160, 150));
        idle();
        assertEquals(1f, photo.getScale(), 1e-4f);
        assertEquals(new RectF(0, 0, 0, 0), photo.getCenter());
    }

    @Test
    public void pinchZoomIsClampedAndEndsWithTheFingers() {
        PhotoPagerImageView v = photo();
        ScaleCallback pinch = v.scaleDetector.scaleListener;
        // From 1, a factor of 3 gives 3. Applying it again would give 9 and is capped at 4; then
        // 0.1 would give 0.4 and is held at 0.9.
        pinch.onScale(3f, 160, 200);
        assertEquals(3f, v.getScale(), 1e-4f);
        pinch.onScale(3f, 160, 200);
        assertEquals(4f, v.getScale(), 1e-4f);
        pinch.onScale(0.1f, 0, 0);
        assertEquals(0.9f, v.getScale(), 1e-4f);
        // Smaller than the view: kept centred.
        assertEquals(200f, v.getBitmapRect().centerY(), 1e-3f);
        // onScale leaves scaling on; it turns off only when the touch ends or is cancelled.
        assertTrue(v.scaling);
        touch(v, ev(MotionEvent.ACTION_CANCEL, 0, 1, 10, 10));
        assertFalse(v.scaling);
    }

    @Test
    public void doubleTapDoublesUpToMaxThenReturnsToOne() {
        PhotoPagerImageView v = photo();
        ImageViewTouchGestureListener listener = new ImageViewTouchGestureListener(v);
        // Each tap doubles, 1 to 2 to 4, and the tap at the cap goes back to 1; scaleFactor tracks
        // getScale.
        for (float expected : new float[] {2f, 4f, 1f}) {
            listener.onDoubleTap(ev(DOWN, 0, 1, 100, 100));
            idle();
            assertEquals(expected, v.getScale(), 1e-4f);
            assertEquals(expected, v.scaleFactor, 1e-4f);
        }
    }

    @Test
    public void zoomToRunnableEndsExactlyAtItsTarget() {
        PhotoPagerImageView v = photo();
        long now = System.currentTimeMillis();
        // Half way: about 1.5, and posted again.
        new ZoomToRunnable(v, 250f, now - 125, 1f, 0.004f, 160, 200).run();
        assertEquals(1.5f, v.getScale(), 0.05f);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertEquals(2f, v.getScale(), 1e-6f);
        // Started long ago: the elapsed time is capped, so one frame lands on the target.
        new ZoomToRunnable(v, 250f, now - 10000, 2f, 0.004f, 160, 200).run();
        assertEquals(3f, v.getScale(), 1e-6f);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void easedPanSumsToItsOffset() {
        PhotoPagerImageView v = photo();
        // At scale 4 the image is 1280 x 960, larger than the view both ways, so it can pan.
        v.zoomTo(4f, 160, 200);
        RectF start = v.getBitmapRect();
        // A quarter of a second in, 0.875 of the offset is covered.
        new ZoomAnimationRunnable(v, System.currentTimeMillis() - 250, 40f, -20f).run();
        // 35 is 0.875 x 40; after idle, the steps add up to exactly 40 and -20.
        assertEquals(start.left + 35f, v.getBitmapRect().left, 0.5f);
        idle();
        assertEquals(start.left + 40f, v.getBitmapRect().left, 1e-3f);
        assertEquals(start.top - 20f, v.getBitmapRect().top, 1e-3f);
        // Flung past an edge, the image is brought back into the view.
        v.flingBy(-5000f, 0f);
        idle();
        assertEquals(320f, v.getBitmapRect().right, 1e-3f);
    }

    @Test
    public void flingWithoutItsDownEventLeavesThePhotoAlone() {
        PhotoPagerImageView v = photo();
        v.zoomTo(4f, 160, 200);
        RectF start = v.getBitmapRect();
        // No DOWN precedes the moves, so at scale 4 the image still keeps its place.
        touch(v, ev(MOVE, 0, 1, 300, 200), ev(MOVE, 10, 1, 200, 200), ev(MOVE, 20, 1, 100, 200), ev(UP, 30, 1, 20, 200));
        idle();
        assertEquals(start, v.getBitmapRect());
    }
}
