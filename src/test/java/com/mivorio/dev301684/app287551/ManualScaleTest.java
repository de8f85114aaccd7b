/*
 * Drives the two-finger scale handler with synthetic touch events and records each scale callback
 * as its factor and focus. Events come from ZoomTest's ev helper, whose arguments the numbers here
 * bear out as action, time, pressure, then the two fingers' x and y.
 */
package com.mivorio.dev301684.app287551;

import static com.mivorio.dev301684.app287551.ZoomTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManualScaleTest {
    /**
     * Holds one entry per scale callback, in call order: factor, focus x, focus y.
     */
    final List<float[]> steps = new ArrayList<float[]>();

    ManualScaleGestureHandler handler() {
        ManualScaleGestureHandler h = new ManualScaleGestureHandler(RuntimeEnvironment.getApplication());
        h.scaleListener = (factor, x, y) -> steps.add(new float[] {factor, x, y});
        return h;
    }

    @Test
    public void spanRatioAndFocusOfTwoFingers() {
        ManualScaleGestureHandler h = handler();
        // Neither finger starts in the edge band, so scaling begins as soon as the second finger
        // goes down.
        h.onTouchEvent(ev(DOWN2, 0, 1, 100, 200, 130, 240));
        assertTrue(h.isScaling());
        // Span 50 grows to 100 around the midpoint (130, 240).
        h.onTouchEvent(ev(MOVE, 10, 1, 100, 200, 160, 280));
        // The span goes from 50, between (100, 200) and (130, 240), to 100, between (100, 200) and
        // (160, 280), so the factor is 100 / 50 = 2. The focus reported is the current midpoint.
        assertArrayEquals(new float[] {2f, 130f, 240f}, steps.get(0), 1e-4f);
        // The consumed step is the new baseline: 100 to 150.
        h.onTouchEvent(ev(MOVE, 20, 1, 100, 200, 190, 320));
        // The span between (100, 200) and (190, 320) is 150, so the factor is 150 / 100 = 1.5.
        assertEquals(1.5f, steps.get(1)[0], 1e-4f);
        // Lifting the second finger ends scaling.
        h.onTouchEvent(ev(UP2, 30, 1, 100, 200, 190, 320));
        assertFalse(h.isScaling());
    }

    @Test
    public void edgeStartIsHeldBackAndLightPressureIgnored() {
        ManualScaleGestureHandler h = handler();
        // A finger in the edge band holds the start back, focus on the other finger.
        h.onTouchEvent(ev(DOWN2, 0, 1, 5, 200, 105, 200));
        assertFalse(h.isScaling());
        // At x 6 the first finger is still in the band, so nothing starts and no step is reported.
        h.onTouchEvent(ev(MOVE, 10, 1, 6, 200, 150, 200));
        assertFalse(h.isScaling());
        assertTrue(steps.isEmpty());
        // Once the first finger reaches x 55 it is out of the band, and scaling starts.
        h.onTouchEvent(ev(MOVE, 20, 1, 55, 200, 150, 200));
        assertTrue(h.isScaling());
        // Pressure at 0.6 of the start's is dropped; 0.8 passes, measured from the start's span 100.
        h.onTouchEvent(ev(MOVE, 30, 0.6f, 5, 200, 305, 200));
        assertTrue(steps.isEmpty());
        // The span between (5, 200) and (205, 200) is 200, and 200 / 100 = 2, since the dropped
        // event did not move the baseline.
        h.onTouchEvent(ev(MOVE, 40, 0.8f, 5, 200, 205, 200));
        assertEquals(2f, steps.get(0)[0], 1e-4f);
    }
}
