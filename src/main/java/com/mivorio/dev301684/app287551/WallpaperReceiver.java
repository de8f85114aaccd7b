/*
 * Shows a confirmation toast and calls onWallpaperSet for each broadcast it receives, but only
 * while the gallery's wallpaperRequested flag is set.
 */
package com.mivorio.dev301684.app287551;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperReceiver extends BroadcastReceiver {
  final Gallery26328 gallery;

  WallpaperReceiver(Gallery26328 gallery) {
    this.gallery = gallery;
  }

  /** @see BroadcastReceiver#onReceive(Context, Intent) */
  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // Broadcasts that arrive when the gallery has not requested a wallpaper are ignored.
    if (gallery.wallpaperRequested) {
      // Show a "Wallpaper set" toast message:
      gallery.showToast("Wallpaper set successfully.");

      gallery.onWallpaperSet();
    }  
  }
}
