/*
 * Stand-in for the MobPartner SDK (an ad service served by no registry), written from the app's
 * calls so the app's code compiles and runs. This type names one ad that was shown or clicked;
 * the stand-in never shows one.
 */
package com.mobpartner.android.publisher.http;

public final class MobPartnerAdObject {
}
