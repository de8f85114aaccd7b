/*
 * Banner network that shows an ad by loading its URL into the AdZerkWebView found in its layout.
 * It passes its listener on so that load results reach it.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;

public final class AdZerkNetwork extends AnimatedBanner {

    private final int layoutId = R.layout.adzerk;
    private final String url;

    public AdZerkNetwork(String url) {
        this.url = url;
    }

    @Override
    protected boolean canShow() {
        return true;
    }

    @Override
    protected boolean onViewCreated(View view) {
        boolean adWasShown = false;

        final AdZerkWebView adView = (AdZerkWebView) view.findViewById(R.id.adView);
        // Reports the ad as shown as soon as loading starts, not when the page succeeds. A layout
        // without the view yields false.
        if (adView != null) {
            adView.setListener(listener);
            adView.setAdUrl(url);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd();
            adWasShown = true;
        }

        return adWasShown;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }
}
