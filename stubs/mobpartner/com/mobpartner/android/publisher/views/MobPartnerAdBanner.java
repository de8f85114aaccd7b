/*
 * Stand-in for the MobPartner SDK (an ad service served by no registry), written from the app's
 * calls so the app's code compiles and runs. This banner view can be placed in layout XML; with
 * no ad server, every ad request is reported to the listener as a failed load, posted on the main
 * thread. It makes no network calls.
 */
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class MobPartnerAdBanner extends View implements MobPartnerAdView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MobPartnerAdListener listener;
    private String poolId;
    /** Would rotate loaded ads; no ad ever loads here. */
    private long rotationPeriod;

    public MobPartnerAdBanner(Context context) {
        super(context);
    }

    public MobPartnerAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setMobPartnerAdListener(MobPartnerAdListener listener) {
        this.listener = listener;
    }

    public void setBannerRotationPeriod(long periodMillis) {
        rotationPeriod = periodMillis;
    }

    /**
     * Requests an ad; there is no server, so the listener hears of a failed load.
     */
    public void getMobPartnerAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadAdFailed(MobPartnerAdBanner.this, "No ad server for pool " + poolId);
                }
            }
        });
    }

    /**
     * Drops a request that has not been answered yet.
     */
    public void stopOrPauseMobPartnerAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
