package com.mivorio.dev301684.app287551;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/** Callback object which only acts while the SoftReference to its ImageView is still set. */
public final class ImageViewCallback implements BitmapCallback {
  /**
   * Held softly, so a pending load does not keep the ImageView alive.
   */
  private final SoftReference viewRef;
  private final String key;
  
  public ImageViewCallback(ImageView imageview, String key) {
    this.viewRef = new SoftReference(imageview);
    this.key = key;
  }
  
  /** @see BitmapCallback#onBitmapLoaded(BitmapDrawable) */
  @Override
  public final void onBitmapLoaded(BitmapDrawable bitmap) {
    ImageView v = (ImageView) viewRef.get();
    if (v != null) {
      // Only update the view if the tag still matches the key, since views get recycled:
      Object tagObj = v.getTag();
      // A cleared or non-String tag means the view was already filled or reused for something
      // else, so nothing is set.
      if (tagObj != null && tagObj instanceof String) {
        String tag = (String) tagObj;
        // Keys are compared ignoring case.
        if (tag == null || tag.equalsIgnoreCase(key)) {
          // Valid key match, set the drawable as the ImageView image:
          v.setImageDrawable(bitmap);
          // And remove the ImageView tag:
          v.setTag(null);
        }
      }
    }
  }
}
