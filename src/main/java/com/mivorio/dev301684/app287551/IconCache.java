/*
 * Stores icon drawables keyed by their index in the icon array.
 */
package com.mivorio.dev301684.app287551;

import android.graphics.drawable.Drawable;

public interface IconCache {

    Drawable getIcon(final int key);

    void putIcon(final int key, final Drawable icon);

    boolean hasIcon(final int key);
}
