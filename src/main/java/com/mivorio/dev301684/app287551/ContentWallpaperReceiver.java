package com.mivorio.dev301684.app287551;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver callback for Content Item wallpaper loading.
 */
final class ContentWallpaperReceiver extends BroadcastReceiver {
  final Gallery26328_Content content;

  ContentWallpaperReceiver(Gallery26328_Content parent) {
    this.content = parent;
  }

  /** @see BroadcastReceiver#onReceive(Context, Intent) */
  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // Only reacts while this content screen has a wallpaper request pending. Other broadcasts are
    // ignored.
    if (content.wallpaperRequested) {
      // Show a "Wallpaper set" toast message:
      content.showToast("Wallpaper set successfully.");
      
      content.onWallpaperSet();
    }
  }
}
