/*
 * Holds an ad URL and a weakly held load listener for a web view whose page events go to an
 * AdZerkWebViewClient bound to this view. setAdUrl must come before loadAd; without a URL, loadAd
 * does nothing.
 */
package com.mivorio.dev301684.app287551;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Web view of the adzerk layout: loads the ad page and reports to its load listener through
 * {@link AdZerkWebViewClient}.
 */
public final class AdZerkWebView extends WebView {

    /**
     * Held weakly so the view does not keep the listener alive.
     */
    WeakReference listenerRef = new WeakReference(null); // WeakReference<AdLoadListener>
    /**
     * When set, a non-asset link that the user clicks is also opened in the browser when the page
     * requests it.
     */
    boolean openLinksInBrowser = false;
    private String adUrl;

    public AdZerkWebView(Context context) {
        super(context);
        // Both constructors install the same client, so page events always pass through it.
        setWebViewClient(new AdZerkWebViewClient(this, (byte) 0));
    }

    public AdZerkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new AdZerkWebViewClient(this, (byte) 0));
    }

    void setListener(AdLoadListener listener) {
        // Each call replaces the reference, so only the latest listener is held.
        listenerRef = new WeakReference(listener);
    }

    void setAdUrl(String url) {
        adUrl = url;
    }

    /**
     * True when no ad URL was given, so there is nothing to load.
     */
    boolean hasError() {
        // An empty URL counts as missing, the same as null.
        return adUrl == null || adUrl.length() == 0;
    }

    void loadAd() {
        if (!hasError()) {
            // The load result reaches the client, not this method.
            loadUrl(adUrl);
        }
    }
}
