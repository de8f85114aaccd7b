package com.mivorio.dev301684.app287551;

import android.view.View;
import android.widget.ImageView;

public final class StaticAdBanner extends AnimatedBanner {
	/** Id of the layout for this ad type */
    private final int layoutId;
    /** URL to direct the user to when they click on the ad */
    final String clickUrl;
	
	public StaticAdBanner(String clickUrl) { super(); layoutId = R.layout.static_ad_mivorio; this.clickUrl = clickUrl; }
	
	/**
	 * Always reports that it can show; nothing has to load first.
	 */
	@Override protected final boolean canShow() {
		return true;
	}

	/**
	 * Returns false when the layout has no ad image view, so no click handler is attached.
	 */
	@Override protected final boolean onViewCreated(View adLayout) {
		final ImageView adImage = (ImageView)adLayout.findViewById(R.id.adView);
		if (adImage != null) {
			adImage.setOnClickListener(new StaticAdClickListener(this));
			adImage.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	@Override protected final int getLayoutId() { return layoutId; }

}
