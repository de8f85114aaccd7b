/*
 * Keeps static references to several ad network helpers, shared by every instance, and attaches
 * each non-null one to an Activity. As an AdLoadListener it walks a fallback sequence held in the
 * static fallbackIndex: loadFallbackAd asks getNextFallbackNetwork for the next banner, wires it
 * back to this manager, inflates its layout and hands the view to onViewCreated. resetFallback
 * returns the sequence to the start.
 */
package com.mivorio.dev301684.app287551;

import android.app.Activity;
import android.view.View;

public final class AdNetworkManager implements AdLoadListener {

    private static final boolean leadBoltEnabled = false;
    private static final boolean debugEnabled = false;

    // Individual network classes
    private static EmptyAdNetwork adMobNetwork;
    private static EmptyAdHelper millennialNetwork;
    private static MobPartnerAdHelper mobPartnerNetwork;
    private static AdZerkNetwork adZerkNetwork;
    private static DisabledAdHelper leadBoltNetwork;
    private static EmptyAdNetwork adIQuityNetwork;
    private static EmptyAdNetwork emptyNetwork;
    private static StaticAdBanner staticAd;

	private static int networkIdC = -1;
	private static int networkIdD = -1;
 	private static int networkIdE = -1;
	private static int networkIdF = -1;
	private static int networkIdG = -1;
	private static int networkIdH = -1; 
	private static int networkIdI = -1;
	private static int networkIdJ = -1; 
	private static int networkIdK = -1; 
	private static int networkIdL = -1;
	private static int networkIdM = -1;
	private static int networkIdN = -1; 
	private static int networkIdO = -1; 
	private static int networkIdP = -1; 
	private static int networkIdQ = -1; 
	private static int networkIdR = -1;

    /**
     * Each helper field stays null until assigned. Only leadBoltNetwork is assigned in this class,
     * lazily in getNextFallbackNetwork, so the null checks skip everything else.
     */
    static void attachToActivity(final Activity activity) {
        if (adMobNetwork != null) adMobNetwork.attach(activity);
        if (millennialNetwork != null) millennialNetwork.attach(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.attach(activity);
        if (adZerkNetwork != null) adZerkNetwork.attach(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.attach(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.attach(activity);
        if (emptyNetwork != null) emptyNetwork.attach(activity);
        if (staticAd != null) staticAd.attach(activity);
    }

    static void preloadNetworks() {
    }
    
    static void refreshNetworks() {
    }

    static void validateNetworks() {
    }
    
    
    // ** Cycling fallback ** //
    private static final int maxNetworkIndex = Math.max((leadBoltEnabled ? 1 : 0), 7);
    private static boolean fallbackEnabled = false;
    /**
     * Static, so every AdNetworkManager shares one fallback position; resetFallback() sets it back to 0.
     */
    private static int fallbackIndex = 0;

    /**
     * Advances the fallback index and returns the next network at or after it, or null if none is left.
     */
    private AnimatedBanner getNextFallbackNetwork() {
        // fallbackIndex is stored before the scan starts, not at the slot found. maxNetworkIndex
        // is max(0 or 1, 7) = 7. With LeadBolt enabled, calls starting from fallbackIndex 0, 1, 2
        // or 3 all scan up to slot 4 and return it. Once fallbackIndex reaches 4, the scan starts
        // past slot 4 and returns null. With leadBoltEnabled false, no slot matches, so each call
        // only increments the index and returns null.
        int i = fallbackIndex + 1;
        fallbackIndex = i;
        while (i <= maxNetworkIndex) {
            // LeadBolt occupies slot 4
            if (leadBoltEnabled && i == 4) {
                if (leadBoltNetwork == null) {
                    leadBoltNetwork = new DisabledAdHelper();
                }
                return leadBoltNetwork;
            }
            i++;
        }

        return null;
    }

    @Override
    public final void resetFallback() {
        // Moves the shared position back to the start, so the next getNextFallbackNetwork scan
        // begins at slot 1.
        fallbackIndex = 0;
    }

	@Override
    public final void loadFallbackAd(View adLayout) {
        // Returning here, before getNextFallbackNetwork, means a null layout does not use up a
        // fallback position.
        if (adLayout == null) return;
        
        AnimatedBanner fallback = getNextFallbackNetwork();
        if (fallback != null) {
            // Routes the banner's load callbacks to this manager and clears its shown flag before
            // it is initialised again.
            fallback.listener = this;
            fallback.shown = false;
        }
        if (fallback != null) {
            // Initialise the network
            View fallbackLayout = AdViewUtil.inflateAdView(adLayout, fallback.getLayoutId());
            // onViewCreated runs only if inflation produced a view.
            if (fallbackLayout != null) fallback.onViewCreated(fallbackLayout);
        }
    }

}
