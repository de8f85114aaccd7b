/*
 * Picks which banner ad network shows an ad, and supplies a fallback when one fails. Each network
 * is a lazily created static singleton, so every AdManager instance shares them, along with the
 * fallback index, the percentages and the cut-offs. nextAdNetwork draws a weighted random network,
 * marks it enabled with this manager as listener, and zeroes the fallback index. The banner then
 * reports back through the AdLoadListener methods: loadFallbackAd steps the index forward to
 * choose and inflate a replacement, and resetFallback starts the chain over.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdManager implements AdLoadListener {

    private static int fallbackIndex;
    private static EmptyAdNetwork adMobNetwork = null;
    private static EmptyAdHelper millennialNetwork = null;
    private static MobPartnerAdHelper mobPartnerNetwork = null;
    private static AdZerkNetwork adZerkNetwork = null;
    private static DisabledAdHelper leadBoltNetwork;
    private static EmptyAdNetwork adIQuityNetwork = null;
    private static EmptyAdNetwork emptyNetwork = null;
    private static StaticAdBanner staticAdNetwork = null;

    /**
     * Because this is false, LeadBolt is left out of the network count, the percentage total and
     * the cut-offs, and is never chosen.
     */
    final private static boolean isLeadBoltEnabled = false;
    final private static boolean isRandomEnabled = true;

    public AdManager() {

    }

    /**
     * Hands the activity to each network created so far and skips fields that are still null, so
     * it can run before any ad has been chosen.
     */
    final static void notifyActivity(Activity activity) {
        if (adMobNetwork != null)
            adMobNetwork.attach(activity);
        if (millennialNetwork != null)
            millennialNetwork.attach(activity);
        if (mobPartnerNetwork != null)
            mobPartnerNetwork.attach(activity);
        if (adZerkNetwork != null)
            adZerkNetwork.attach(activity);
        if (leadBoltNetwork != null)
            leadBoltNetwork.attach(activity);
        if (adIQuityNetwork != null)
            adIQuityNetwork.attach(activity);
        if (emptyNetwork != null)
            emptyNetwork.attach(activity);
        if (staticAdNetwork != null)
            staticAdNetwork.attach(activity);
    }

    static void touchNetworks() {
    }

    static void touchNetworksAgain() {
    }

    static void touchNetworksOnce() {
    }

    static {
        // countEnabledNetworks gives 3 here, so Math.max yields 7 and the fallback scan runs up to
        // index 7.
        maxNetworkIndex = Math.max(AdManager.countEnabledNetworks(), 7);
    }

    /**
     * Assigned once, by the static block above, when the class is initialised.
     */
    final private static int maxNetworkIndex;

    private static int countEnabledNetworks() {
        // Two base networks plus one, or three plus one with LeadBolt; with the flag false this
        // returns 3.
        return (isLeadBoltEnabled ? 3 : 2) + 1;
    }

    /**
     * Created on first use and reused afterwards, so the shared instance keeps whatever listener
     * and enabled state the last caller set.
     */
    private static AnimatedBanner getMobPartnerNetwork() {
        if (mobPartnerNetwork == null) {
            mobPartnerNetwork = new MobPartnerAdHelper("YOUR_MOBPARTNER_ID");
        }
        return mobPartnerNetwork;
    }

    private static AnimatedBanner getAdZerkNetwork() {
        if (adZerkNetwork == null) {
            adZerkNetwork = new AdZerkNetwork("file:///android_asset/mivorio_adzerk/adzerk_mivorio.html");
        }
        return adZerkNetwork;
    }

    private static AnimatedBanner getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new DisabledAdHelper();
        }
        return leadBoltNetwork;
    }

    private static AnimatedBanner getStaticAdNetwork() {
        if (staticAdNetwork == null) {
            staticAdNetwork = new StaticAdBanner("http://www.appmaker.example/?utm_source=static_banner&utm_medium=app&utm_campaign=builder_app");
        }
        return staticAdNetwork;
    }

    @Override
    public void resetFallback() {
        fallbackIndex = 0;
    }

    @Override
    public void loadFallbackAd(View rootView) {
        // Returns before the index moves, so a null root does not use up a fallback step.
        if (rootView == null) {
            return;
        }

        AnimatedBanner adNetwork = null;
        // Example: from 0 the index becomes 1, and the scan over 1..7 stops at 5 and chooses the
        // static banner. Once the index is past 5 no case matches, and nothing loads until
        // resetFallback.
        fallbackIndex = fallbackIndex + 1;
        for (int i = fallbackIndex; i <= maxNetworkIndex; i++) {
            if (i == -1) {
                adNetwork = getMobPartnerNetwork();
                break;
            }
            if (i == -1) {
                adNetwork = getAdZerkNetwork();
                break;
            }
            if (isLeadBoltEnabled && i == -1) {
                adNetwork = getLeadBoltNetwork();
                break;
            }
            if (i == 5) {
                adNetwork = getStaticAdNetwork();
                break;
            }
        }

        if (adNetwork != null) {
            // Makes this manager the listener, which AdZerkNetwork passes on to its web view, so
            // page-finished and error reports come back to resetFallback and loadFallbackAd.
            adNetwork.listener = this;
            adNetwork.enabled = true;
        }

        if (adNetwork != null) {
            int adLayoutId = adNetwork.getLayoutId();
            // The inflated view goes to the network only if inflation produced one.
            View newAdView = AdViewUtil.inflateAdView(rootView, adLayoutId);
            if (newAdView != null) {
                adNetwork.onViewCreated(newAdView);
            }
        }
    }

    /**
     * Weights in percent. With LeadBolt off, the weights in use (MobPartner 0, AdZerk 5, static
     * 55) sum to 60, so the first nextAdNetwork call replaces them with an even split.
     */
    private static int mAdMobPercentage = 0;
    private static int mMillennialPercentage = -1;
    private static int mMobPartnerPercentage = 0;
    private static int mAdZerkPercentage = 5;
    private static int mStaticAdPercentage = 55;
    private static int mLeadBoltPercentage = 40;
    private static int mAdIQuityPercentage = 0;
    private static int mAmazonPercentage = 0;
    /**
     * These stay -1 until computed. A draw from 0..99 is never below -1, so no network could be
     * picked from these defaults.
     */
    private static int mAdMobCutOff = -1;
    private static int mMillennialCutOff = -1;
    private static int mMobPartnerCutOff = -1;
    private static int mAdZerkCutOff = -1;
    private static int mLeadBoltCutOff = -1;
    private static int mAdIQuityCutOff = -1;
    private static int mAmazonCutOff = -1;
    private static int mStaticAdCutOff = -1;

    private static boolean percentagesInitialized = false;

    public AnimatedBanner nextAdNetwork() {
        AnimatedBanner adNetwork = null;

        if (isRandomEnabled) {
            Random rand = new Random();
            // Uniform draw from 0..99, compared against the cumulative cut-offs below.
            int randomNum = rand.nextInt(100);

            int totalNetworks = countEnabledNetworks();
            int totalPercentage = 0 + mMobPartnerPercentage + mAdZerkPercentage;
            if (isLeadBoltEnabled)
                totalPercentage += mLeadBoltPercentage;
            totalPercentage += mStaticAdPercentage;
            // Example: a total of 60 with 3 networks gives remainder 1 and share 33. MobPartner
            // gets 34, and AdZerk and static get 33 each; these sum to 100, so later calls skip
            // this step.
            if ((100 != totalPercentage)
                    && (totalNetworks > 0)) {
                int remainder = 100 % totalNetworks;
                int percentage = (totalNetworks != 1 ? 100 / totalNetworks : 100);
                mMobPartnerPercentage = remainder + percentage;
                mAdZerkPercentage = percentage;
                if (isLeadBoltEnabled)
                    mLeadBoltPercentage = percentage;
                mStaticAdPercentage = percentage;
            }

            // With the even split the cut-offs become 34, 67 and 100, so any draw from 0..99
            // selects a network.
            if (!percentagesInitialized) {

                // Cut offs are cumulative over the enabled networks
                mMobPartnerCutOff = mMobPartnerPercentage;
                mAdZerkCutOff = mMobPartnerCutOff + mAdZerkPercentage;
                int cutOff = mAdZerkCutOff;
                if (isLeadBoltEnabled) {
                    mLeadBoltCutOff = cutOff + mLeadBoltPercentage;
                    cutOff = mLeadBoltCutOff;
                }
                mStaticAdCutOff = cutOff + mStaticAdPercentage;

            }

            if (randomNum < mMobPartnerCutOff) {
                adNetwork = getMobPartnerNetwork();
            } else if (randomNum < mAdZerkCutOff) {
                adNetwork = getAdZerkNetwork();
            } else if (isLeadBoltEnabled && (randomNum < mLeadBoltCutOff)) {
                adNetwork = getLeadBoltNetwork();
            } else if (randomNum < mStaticAdCutOff) {
                adNetwork = getStaticAdNetwork();
            }

            if (adNetwork != null) {
                adNetwork.listener = this;
                adNetwork.enabled = true;

                // A freshly chosen network restarts the fallback chain from index 0.
                fallbackIndex = 0;
            }
        }

        return adNetwork;
    }
}
