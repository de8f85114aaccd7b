/*
 * Implements IconCache on Picasso's LruCache, storing every icon as a bitmap under the decimal
 * string of its key. Drawables that are not bitmaps are drawn onto a new bitmap before being
 * stored. Reads wrap the stored bitmap in a new BitmapDrawable built with the context's resources.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {

    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruIconCache(Context context) {
        this.cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Drawable getIcon(final int key) {
        Bitmap b = cache.get(Integer.toString(key));
        Context context;
        Resources res;
        // Once the context is collected there are no resources, so getIcon returns null even when
        // the bitmap is cached, while hasIcon still reports true.
        if (contextRef != null && (context = contextRef.get()) != null) {
            res = context.getResources();
        } else {
            res = null;
        }
        return (b != null && res != null ? new BitmapDrawable(res, b) : null);
    }

    @Override
    public void putIcon(final int key, final Drawable icon) {
        Bitmap b = null;
        if (icon instanceof BitmapDrawable) {
            b = ((BitmapDrawable) icon).getBitmap();
        } else {
            int iconWidth, iconHeight;

            // A drawable with no intrinsic size, such as a colour drawable reporting -1, is drawn
            // at 1x1, because createBitmap rejects zero or negative sizes.
            if ((iconWidth = icon.getIntrinsicWidth()) <= 0)
                iconWidth = 1;
            if ((iconHeight = icon.getIntrinsicHeight()) <= 0)
                iconHeight = 1;

            b = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }

        if (b != null) {
            cache.set(Integer.toString(key), b);
        }
    }

    @Override
    public boolean hasIcon(final int key) {
        Bitmap b = cache.get(Integer.toString(key));
        return (b != null);
    }
}
