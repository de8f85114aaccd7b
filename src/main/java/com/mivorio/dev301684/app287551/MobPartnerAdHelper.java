package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;
import com.mobpartner.android.publisher.views.MobPartnerAdView;

/**
 * Helper implementation to add ads from MobPartner.
 */
public final class MobPartnerAdHelper extends AnimatedBanner implements MobPartnerAdListener {

	private String poolId;
	
	public MobPartnerAdHelper(String poolId) {
		this.poolId = poolId;
	}
	
	/*
	 * Compares the pool id with "33111"; the result is not used.
	 */
	private void checkPoolId() {
		"33111".equals(poolId);
	}
	
	/**
	 * Stops or pauses the MobPartner banner shown in the activity's ad view.
	 * @param activity
	 */
	@Override
	protected final void onAttached(Activity activity) {
		// Looks up R.id.adView in the activity; a view of any other type is only logged.
		if (activity != null) {
			View adView = activity.findViewById(R.id.adView);
			if (adView instanceof MobPartnerAdBanner) {
				MobPartnerAdBanner mobPartnerAd = (MobPartnerAdBanner) adView;
				if (mobPartnerAd != null) {
					mobPartnerAd.stopOrPauseMobPartnerAd();
				}
			}
			else {
				Log.w("MobPartnerHelper", "adView is not a MobPartnerAdBanner!");
			}
		}
	}

	@Override
	protected final boolean canShow() {
		// Always true; showing is not gated by any condition here.
		return true;
	}

	@Override
	protected final boolean onViewCreated(View view) {
		if (view != null) {
			// The layout's adView must be a MobPartnerAdBanner; any other type throws
			// ClassCastException here.
			MobPartnerAdBanner mobPartnerAd = (MobPartnerAdBanner) view.findViewById(R.id.adView);

			if (mobPartnerAd != null) {
	        	// The pool id is set before the ad is requested so the request uses it.
	        	mobPartnerAd.setPoolId(poolId);

	            mobPartnerAd.setMobPartnerAdListener(this);
	            mobPartnerAd.getMobPartnerAd();
	            //Rotate banners every 30 seconds.
	            mobPartnerAd.setBannerRotationPeriod(30000);
	            
                //Not clickable until the first ad has arrived.
                mobPartnerAd.setClickable(false);
			}
		}
		// Returns true for any non-null view, even when no adView was found in it.
		return view != null;
	}
	
	@Override
	protected final int getLayoutId() {
		// This layout must contain R.id.adView for onViewCreated to configure the banner.
		return R.layout.mobpartner;
	}
	
	/**
	 * Called whenever a new MobPartner ad is loaded.
	 */
	@Override
	public final void onAdChanged(MobPartnerAdView adView, MobPartnerAdObject mobPartnerAdObject) {
		
		checkPoolId();
		
		if (adView != null) {
			if (adView instanceof MobPartnerAdBanner) {
				MobPartnerAdBanner mobPartnerAdBanner = (MobPartnerAdBanner) adView;
				//Become clickable once we've loaded the first ad.
            	mobPartnerAdBanner.setClickable(true);
            	mobPartnerAdBanner.setVisibility(View.VISIBLE);
			}
		}
			
		// Fires for every changed ad, so with banner rotation resetFallback can be called repeatedly.
		if (listener != null) {
			listener.resetFallback();
		}
	}

	/**
	 * This is called whenever a user clicks on the ad.
	 */
	@Override
	public final void onAdClicked(MobPartnerAdView adView, MobPartnerAdObject mobPartnerAdObject) {
		checkPoolId();
	}

	@Override
	public final void onAdDisappeared(MobPartnerAdView adView) {
	}

	/**
	 * Called when loading an ad fails.
	 */
	@Override
	public final void onLoadAdFailed(MobPartnerAdView adView, String message) {

		checkPoolId();
		
  		// The listener hears of a failure only when the view is a MobPartnerAdBanner.
  		if (adView instanceof MobPartnerAdBanner) {
  			MobPartnerAdBanner mobPartnerAdBanner = (MobPartnerAdBanner) adView;
  			
            if (listener != null) {
            	listener.loadFallbackAd(mobPartnerAdBanner);
            }
  		}
	}

	@Override
	public final void onLoadAdSucceeded(MobPartnerAdView mobPartnerAdView,
			MobPartnerAdCampaign mobPartnerAdCampaign) {
	}

	@Override
	public final void onStartDownloadAds(MobPartnerAdView mobPartnerAdView) {
	}
}
