package com.mivorio.dev301684.app287551;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Populates an {@link ImageView} after an asynchronous icon fetch.  This wrapper
 * class checks whether the tag on the ImageView matches the original resource requesting
 * the image before setting it.
 */
public final class TagImageCallback implements IconCallback {

    /**
     * A reference to the original requesting view.  We use a SoftReference so as to not prevent
     * garbage collection on this particular object.
     */
    final private SoftReference<ImageView> imageViewRef;
    /**
     * The Integer tag the view must still carry when the icon arrives.
     */
    final private int tagId;

    public TagImageCallback(ImageView imageView, int tagId) {
        this.imageViewRef = new SoftReference<ImageView>(imageView);
        this.tagId = tagId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onIconLoaded(Drawable loadedDrawable) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            Object tagObj = imageView.getTag();

            if (tagObj != null && tagObj instanceof Integer) {
                Integer tagLoaded = (Integer) tagObj;
                // Compared as int values, so equal ids match even when the Integer objects differ.
                // A recycled view now tagged with another id ignores this icon.
                if (tagLoaded == tagId) {
                    // The tag is cleared first, so a second delivery for the same id is not
                    // applied.
                    imageView.setTag(null);
                    imageView.setImageDrawable(loadedDrawable);
                }
            }
        }
    }
}
