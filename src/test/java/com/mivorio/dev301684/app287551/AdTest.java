/*
 * Robolectric tests for the dashboard's ad rotation. Each test builds the dashboard activity,
 * empties its ad container, draws banners from new AdManager instances until the wanted network
 * comes up, shows it and inspects the container's first child. The web, partner and static banners
 * are checked for what they display and launch. The web and partner banners are also checked for
 * falling back to the static image when they fail. Other tests pin how draws split over the three
 * networks, how many fallbacks a manager allows before a reset, and when the static banner hides
 * itself.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mobpartner.android.publisher.views.MobPartnerAdBanner;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private static final String AD_PAGE = "file:///android_asset/mivorio_adzerk/adzerk_mivorio.html";

    private MivorioDashboardActivity activity;
    private ViewGroup container;
    private Application app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        container = (ViewGroup) activity.findViewById(R.id.ad_container);
        // The layout's own ad is removed so that shown() sees only the banner a test adds at index
        // 0.
        container.removeAllViews();
        app = RuntimeEnvironment.getApplication();
    }

    // Draws as the dashboard does until the wanted network comes up.
    private <T extends AnimatedBanner> T draw(Class<T> type) {
        // Loops without bound, so a type that nextAdNetwork never returns hangs the test rather
        // than failing it.
        while (true) {
            AnimatedBanner banner = new AdManager().nextAdNetwork();
            if (type.isInstance(banner)) return type.cast(banner);
        }
    }

    /**
     * Banners are expected to put their view at index 0; this returns null on an empty container.
     */
    private View shown() {
        return container.getChildAt(0);
    }

    @Test
    public void staticAdShowsAndOpensItsUrlOrToasts() {
        StaticAdBanner banner = draw(StaticAdBanner.class);
        // show on a static banner is expected to report success synchronously, with the image
        // already attached and visible.
        assertTrue(banner.show(activity, container, AdConfig.DOWN));
        ImageView ad = (ImageView) shown();
        assertEquals(R.id.adView, ad.getId());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getDrawable());

        // The first click is expected to start an ACTION_VIEW intent whose data is the banner's
        // clickUrl.
        ad.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(banner.clickUrl, intent.getDataString());

        // With checkActivities on, Robolectric throws when no activity resolves the intent, and
        // the test expects the banner to answer that failure with the toast.
        shadowOf(app).checkActivities(true);
        ad.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a minimal request for the client: clicked sets both isForMainFrame and hasGesture, so
     * false models a page resource such as an image and true a user's tap on a link.
     */
    private static WebResourceRequest request(final String url, final boolean clicked) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return clicked; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return clicked; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<String, String>(); }
        };
    }

    @Test
    public void adZerkLoadsItsPageSendsLinksToBrowserAndFallsBackOnError() throws Exception {
        // The drawn web banner must load the bundled HTML asset at AD_PAGE.
        draw(AdZerkNetwork.class).show(activity, container, AdConfig.DOWN);
        AdZerkWebView web = (AdZerkWebView) shown();
        assertEquals(AD_PAGE, shadowOf(web).getLastLoadedUrl());

        // Takes the raw href of the first anchor in the real asset page, so the test follows the
        // page's content rather than a copied link.
        String link = Jsoup.parse(activity.getAssets().open("mivorio_adzerk/adzerk_mivorio.html"),
                "UTF-8", AD_PAGE).select("a").attr("href");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not navigate itself, and the link is started as an
        // external activity instead.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());

        // With openLinksInBrowser set, a clicked link is opened again, the page's images are not.
        web.openLinksInBrowser = true;
        client.shouldInterceptRequest(web, request("https://h.example/pixel.gif", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        client.shouldInterceptRequest(web, request(link, true));
        assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());

        // A load error replaces the web view with the static image, and the container ends with
        // exactly one child rather than the image added beside the page.
        client.onReceivedError(web, -2, "host lookup", AD_PAGE);
        assertTrue(shown() instanceof ImageView);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void mobPartnerFailedLoadFallsBackToStaticAd() {
        // The partner banner's view is attached first; idling the main looper lets its load fail,
        // after which the static image with R.id.adView takes its place.
        draw(MobPartnerAdHelper.class).show(activity, container, AdConfig.DOWN);
        assertTrue(shown() instanceof MobPartnerAdBanner);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ImageView);
        assertEquals(R.id.adView, shown().getId());
    }

    /**
     * Reads a private static int of AdManager through reflection; getInt(null) works only because
     * the field is static.
     */
    private static int staticInt(String name) throws Exception {
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(null);
    }

    @Test
    public void weightsAreEvenedOverTheThreeNetworks() throws Exception {
        Map<Class<?>, Integer> counts = new HashMap<Class<?>, Integer>();
        // 3000 draws give an expected 1000 per network; the 850 to 1150 window allows for random
        // spread but still catches a badly skewed split.
        for (int i = 0; i < 3000; i++) {
            AnimatedBanner banner = new AdManager().nextAdNetwork();
            Integer count = counts.get(banner.getClass());
            counts.put(banner.getClass(), count == null ? 1 : count + 1);
        }
        assertEquals(3, counts.size());
        for (int count : counts.values()) {
            assertTrue("count " + count, count > 850 && count < 1150);
        }
        // The cutoffs are pinned at 34, 67 and 100, which are steps of 34, 33 and 33.
        assertEquals(34, staticInt("mMobPartnerCutOff"));
        assertEquals(67, staticInt("mAdZerkCutOff"));
        assertEquals(100, staticInt("mStaticAdCutOff"));
    }

    @Test
    public void fallbackScanRunsOutAfterFiveCallsUntilReset() {
        // Starts from a reset count, with a plain placeholder view standing as the first failed
        // ad.
        AdManager manager = new AdManager();
        manager.resetFallback();
        container.addView(new View(activity));
        // Each of the first five calls must swap the failed view for a new static image.
        for (int i = 0; i < 5; i++) {
            View failed = shown();
            manager.loadFallbackAd(failed);
            assertNotSame(failed, shown());
            assertTrue(shown() instanceof ImageView);
        }
        // The sixth call must leave the view in place.
        View last = shown();
        manager.loadFallbackAd(last);
        assertSame(last, shown());

        // resetFallback restores the allowance on the same manager.
        manager.resetFallback();
        manager.loadFallbackAd(last);
        assertNotSame(last, shown());

        // One call above plus five here uses the count up again, so a further call alone would
        // change nothing.
        for (int i = 0; i < 5; i++) manager.loadFallbackAd(shown());
        last = shown();
        // The test expects that drawing a static banner through new managers lets this exhausted
        // manager replace the view once more.
        draw(StaticAdBanner.class);
        manager.loadFallbackAd(last);
        assertNotSame(last, shown());
    }

    @Test
    public void bannerSlidesAwayOnlyWhenAnimationsAreOn() {
        StaticAdBanner banner = draw(StaticAdBanner.class);
        // Animator duration scale 0 turns animations off, and the banner must then stay visible
        // even after 21 seconds.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        banner.show(activity, container, AdConfig.DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, shown().getVisibility());

        container.removeAllViews();
        // With scale 1 the banner is still visible at 19 s and gone by 21 s, so it slides away
        // between the two.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        banner.show(activity, container, AdConfig.DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, shown().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, shown().getVisibility());
    }
}
