/*
 * Stand-in for the MobPartner SDK (an ad service served by no registry), written from the app's
 * calls so the app's code compiles and runs. This listener hears of ad loads, changes and
 * clicks; the stand-in only ever calls onLoadAdFailed.
 */
package com.mobpartner.android.publisher.views;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;

public interface MobPartnerAdListener {

    void onAdChanged(MobPartnerAdView adView, MobPartnerAdObject adObject);

    void onAdClicked(MobPartnerAdView adView, MobPartnerAdObject adObject);

    void onAdDisappeared(MobPartnerAdView adView);

    void onLoadAdFailed(MobPartnerAdView adView, String message);

    void onLoadAdSucceeded(MobPartnerAdView adView, MobPartnerAdCampaign campaign);

    void onStartDownloadAds(MobPartnerAdView adView);
}
