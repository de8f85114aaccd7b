/*
 * Reads the system animation scale settings to decide whether animations should run.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

final class AnimationSupport {

    /**
     * False when the user turned animator or transition animations off (scale 0).
     */
    static boolean isSupported(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // A missing setting defaults to 1.0 and counts as on; both the animator and the transition
        // scale must be non-zero.
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f
                && Settings.Global.getFloat(resolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f) != 0.0f;
    }
}
