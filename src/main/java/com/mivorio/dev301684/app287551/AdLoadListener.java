/*
 * Callback pair that an ad view reports to after each load, so its holder can step through
 * fallback ads.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;

/**
 * Hears how an ad load went: a loaded ad restarts the fallback order, a failed one asks for the
 * next fallback ad in place of the failed view.
 */
interface AdLoadListener {

    void resetFallback();

    void loadFallbackAd(View failedAdView);
}
