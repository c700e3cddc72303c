package com.cyvelio.roulettekicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    static final String PAGE = "file:///android_asset/app/index.html";

    /** Starts after an update from version 1 to 2 and finishes the page twice; returns the intent started. */
    static Intent updateAndLoad(boolean storeApp) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // The installed versionCode is raised to 2 while preferences still hold 1, which makes
        // this start an update.
        packages.getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        // The review intent targets com.android.vending, so it only goes out when that package is
        // installed.
        if (storeApp) {
            PackageInfo store = new PackageInfo();
            store.packageName = "com.android.vending";
            packages.installPackage(store);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("version_code", 1).apply();
        MainActivity activity = AppTest.start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, PAGE);
        // The first finished load starts the review and the second starts nothing, so the prompt
        // fires once.
        Intent review = shadowOf(activity).getNextStartedActivity();
        client.onPageFinished(activity.webView, PAGE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        return review;
    }

    @Test
    public void updateAsksForAReviewOnlyThroughTheStoreApp() {
        assertNull(updateAndLoad(false));
        assertEquals("com.android.vending", updateAndLoad(true).getPackage());
    }

    @Test
    public void firstRunOnlyStoresTheVersion() {
        MainActivity activity = AppTest.start();
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PAGE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(1, preferences.getInt("version_code", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeLinksOpenTheStoreOrTheWebStore() {
        MainActivity activity = AppTest.start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String link = "market://details?id=com.cyvelio.roulettekicker";
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(activity.webView, link);
        assertEquals("http://play.google.com/store/apps/details?id=com.cyvelio.roulettekicker",
                shadowOf(activity.webView).getLastLoadedUrl());
    }
}
