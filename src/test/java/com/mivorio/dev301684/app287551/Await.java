/*
 * Gives the tests a bounded poll. until runs queued main-thread work, checks the condition and
 * sleeps briefly so that background threads can post more, failing after five seconds. imagesShown
 * plugs a grid check into it.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.concurrent.Callable;

/** Waits for the loader threads: idles the main looper until the condition holds. */
final class Await {
    static void until(Callable<Boolean> condition) throws Exception {
        // The deadline is fixed once, and a condition that throws ends the wait at once with that
        // exception.
        final long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            // The short sleep gives other threads time to post work before the looper is idled
            // again.
            Thread.sleep(10);
        }
    }

    /** Waits until the grid shows count cells, each with an image in its view of that id. */
    static void imagesShown(GridView grid, int imageId, int count) throws Exception {
        until(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Every cell present must already have its image; a cell lacking a view of that
                // id, or whose view is not an ImageView, throws rather than returning false.
                if (((ImageView) grid.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
                    return false;
                }
            }
            // The count is checked last, so too few cells, or none at all, keep the wait going.
            return grid.getChildCount() == count;
        });
    }
}
