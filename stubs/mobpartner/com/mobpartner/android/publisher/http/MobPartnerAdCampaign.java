/*
 * Stand-in for the MobPartner SDK (an ad service served by no registry), written from the app's
 * calls so the app's code compiles and runs. This type names an ad campaign that loaded; the
 * stand-in never loads one.
 */
package com.mobpartner.android.publisher.http;

public final class MobPartnerAdCampaign {
}
