/*
 * Shadows WallpaperManager: skips the real constructor and keeps the last stream's decoded image
 * in a static field that tests can read.
 */
package com.mivorio.dev301684.app287551;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the wallpaper that the app sets: Robolectric 4.18.1's own WallpaperManager shadow names a
 * class that SDK 35 lacks, so WallpaperManager cannot load under it.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    /**
     * Null until setStream runs, and null again when the stream holds no decodable image.
     */
    static Bitmap wallpaper;

    @Implementation
    protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
    }

    @Implementation
    protected void setStream(InputStream stream) {
        wallpaper = BitmapFactory.decodeStream(stream);
    }
}
