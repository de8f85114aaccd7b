package com.mivorio.dev301684.app287551;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for the loader threads: idles the main looper until the condition holds. */
final class Await {
    static void until(Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            Thread.sleep(10);
        }
    }
}
