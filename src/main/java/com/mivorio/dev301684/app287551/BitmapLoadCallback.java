package com.mivorio.dev301684.app287551;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Sets a loaded bitmap on the view if the view's tag still matches the expected one.
 * The view is held through a soft reference.
 */
public final class BitmapLoadCallback implements BitmapCallback {
    private final SoftReference viewRef;
    private final String expectedTag;

    public BitmapLoadCallback(PhotoPagerImageView view, String expectedTag) {
        this.viewRef = new SoftReference<PhotoPagerImageView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(final BitmapDrawable d) {
        // d must be non-null; getBitmap is called on it once the tag matches.
        PhotoPagerImageView imageView = (PhotoPagerImageView) this.viewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            // A null or non-String tag drops the bitmap.
            if (tag != null && (tag instanceof String)) {
                String currentTag = (String) tag;
                // The match against expectedTag ignores case.
                if ((currentTag != null) ? (currentTag.equalsIgnoreCase(this.expectedTag)) : true) {
                    imageView.setImageBitmapReset(d.getBitmap());
                    // Clearing the tag makes a second callback for the same tag a no-op.
                    imageView.setTag(null);
                }
            }
        }
    }
}
