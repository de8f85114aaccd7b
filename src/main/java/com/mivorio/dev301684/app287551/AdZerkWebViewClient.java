/*
 * Reports web ad load results to the listener that the AdZerkWebView holds weakly, and sends
 * clicked links to an external browser. A finished page resets the listener's fallback chain,
 * while a load error asks it for a fallback ad, using the failing WebView as the root. Non-asset
 * URLs go to IntentUtil.launchBrowser. A missing browser or any other failure is swallowed, so the
 * ad view keeps running.
 */
package com.mivorio.dev301684.app287551;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdZerkWebViewClient extends WebViewClient {

    final AdZerkWebView webView;
    String lastUrl = "";

    private AdZerkWebViewClient(AdZerkWebView webView) {
        this.webView = webView;
    }

    AdZerkWebViewClient(AdZerkWebView webView, byte ignored) {
        this(webView);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The listener is held weakly and may already be gone, in which case nothing is reported.
        AdLoadListener loadListener = (AdLoadListener) webView.listenerRef.get();
        if (loadListener != null) {
            loadListener.resetFallback();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AdLoadListener loadListener = (AdLoadListener) webView.listenerRef.get();
        if (loadListener != null) {
            // The WebView itself is passed as the root view for inflating the fallback.
            loadListener.loadFallbackAd(view);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        boolean openLinks = webView.openLinksInBrowser;
        webView.hasError();
        // Runs only with openLinksInBrowser set and for a link the user clicked, never for the
        // page's images and scripts; null and empty URLs go straight to the default handling.
        if (openLinks && request.isForMainFrame() && request.hasGesture() && url != null && !url.equals("")) {
            try {
                // Asset URLs, such as the packaged ad page, are not sent to the browser.
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        IntentUtil.launchBrowser(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Returning the default response lets the WebView load the request itself as well.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true for any non-empty URL, so the WebView never navigates by itself, even for
        // asset URLs that are not sent to the browser. Only null or empty URLs get the default
        // decision.
        boolean handled = true;

        if (url != null && !url.equals("")) {
            try {
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        IntentUtil.launchBrowser(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }
}
