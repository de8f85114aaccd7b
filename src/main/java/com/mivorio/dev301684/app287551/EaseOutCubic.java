/*
 * Cubic ease-out that maps t from [0, c] onto [0, b]. For example, t = c/2 gives 0.875b.
 */
package com.mivorio.dev301684.app287551;

/**
 * Cubic ease-out interpolation.
 **/
public final class EaseOutCubic {

    public static float interpolate (float t, float b, float c) {
        t = t / c - 1.0F;
        return 0.0F + (1.0F + t*(t*t)) * (b);
    }
}
