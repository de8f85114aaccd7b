/*
 * Stand-in for the MobPartner SDK (an ad service served by no registry), written from the app's
 * calls so the app's code compiles and runs. This type marks a view that shows MobPartner ads
 * and is handed to the listener.
 */
package com.mobpartner.android.publisher.views;

public interface MobPartnerAdView {
}
