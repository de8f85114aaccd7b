/*
 * Receives an icon once IconLoader has loaded it or found it cached.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.drawable.Drawable;

public interface IconCallback {

    void onIconLoaded(Drawable loadedDrawable);
}
