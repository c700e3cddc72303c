package com.cyvelio.roulettekicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Pe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts the AdView's children: 0 means no banner was added yet, 1 means ads were started.
     */
    static int banners(MainActivity activity) {
        return ((AdView) activity.findViewById(R.id.adView)).getChildCount();
    }

    /**
     * Fails unless the latest dialog is showing, then returns the first child of its content view,
     * the form page.
     */
    static WebView formPage() {
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        return (WebView) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Searches only the Error tag and matches by substring, so the caller may pass part of a
     * message.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Error").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void consentAnsweredInTheFormStartsAdsAndIsKept() {
        MainActivity activity = AppTest.start();
        assertEquals(0, banners(activity));
        WebView page = formPage();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "consent://consent"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, banners(activity));

        // A second start finds the stored answer, so the banner is there at once and no form is
        // shown.
        MainActivity second = AppTest.start();
        assertEquals(1, banners(second));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void formLoadErrorIsLoggedAndStartsNoAds() {
        MainActivity activity = AppTest.start();
        WebView page = formPage();
        // A load error in the form page is logged with its code, URL and description on one line,
        // and ads stay off.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_FAILED", "about:blank");
        assertTrue(logged("WebResourceError(-2, about:blank): net::ERR_FAILED"));
        assertEquals(0, banners(activity));
    }

    @Test
    public void noNetworkFailsTheConsentUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the consent update fails before any form is made, so no dialog
        // exists and "No network" is logged.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppTest.start();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("No network"));
    }

    @Test
    public void bannerClientResizesSwallowsAndOpensClicks() {
        Context context = RuntimeEnvironment.getApplication();
        // A stored answer of consent skips the form; calling initializeAds again after start still
        // leaves a single banner.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("consent_answer", "consent").apply();
        MainActivity activity = AppTest.start();
        activity.initializeAds();
        assertEquals(1, banners(activity));
        WebView banner = (WebView) ((AdView) activity.findViewById(R.id.adView)).getChildAt(0);
        WebViewClient client = shadowOf(banner).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(banner, "gmsg://adResized?height=50"));
        assertEquals(Pe.m(context, 50), banner.getLayoutParams().height);
        assertTrue(client.shouldOverrideUrlLoading(banner, "gmsg://noAdLoaded"));
        assertEquals(0, banner.getLayoutParams().height);
        assertTrue(client.shouldOverrideUrlLoading(banner, "gmsg://somethingElse"));
        assertFalse(client.shouldOverrideUrlLoading(banner, "https://ads.invalid/page"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Any other URL is consumed and opened with an ACTION_VIEW intent carrying that URL.
        assertTrue(client.shouldOverrideUrlLoading(banner, "https://example.com/landing"));
        Intent click = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://example.com/landing", click.getDataString());

        // checkActivities(true) makes starting an activity with no handler throw; the client still
        // returns true, so a failed open is swallowed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(banner, "unhandled://offer"));
    }
}
