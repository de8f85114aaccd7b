/*
 * Fades one image view in or out through the photo pager. The view is held weakly, so both fade
 * calls do nothing once the view has been collected or when no pager is set. setImageView replaces
 * the target.
 */
package com.mivorio.dev301684.app287551;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoFadeController {
	PhotoViewPager photoPager = null;
	
	private WeakReference imageRef = null;

	public PhotoFadeController(PhotoViewPager photoPager) {
		this.photoPager = photoPager;
		// The constructor stores a weak reference to null, so imageRef is never null after
		// construction.
		this.setImageView(null);
	}
	
	private ImageView getImageView() {
		if (this.imageRef != null) {
			return (ImageView) this.imageRef.get();
		}
		return null;
	}

	public final void fadeInImage() {
		final ImageView view = this.getImageView();
		if (view != null && this.photoPager != null) {
			this.photoPager.fadeImage(view, true);
		}
	}

	public final void setImageView(final ImageView iv) {
		this.imageRef = new WeakReference<ImageView>(iv);
	}

	public final void fadeOutImage() {
		final ImageView view = this.getImageView();
		if (view != null && this.photoPager != null) {
			this.photoPager.fadeImage(view, false);
		}
	}
}
