/*
 * Robolectric tests of MainActivity's start and of the JsBridge that the page reaches as the
 * Android JavaScript interface. start builds an activity through setup() and is shared by the
 * other test classes; bridge fetches the interface object from the WebView.
 */
package com.cyvelio.roulettekicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.web.JsBridge;
import app.web.OrientationListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static JsBridge bridge(MainActivity activity) {
        return (JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    @Test
    public void startLoadsThePageBehindTheBridgeAndShowsItAfterOneSecond() {
        MainActivity activity = start();
        // After setup the page is loaded, billing is ready and the action bar hidden, but the
        // WebView stays invisible until one second of main-looper time passes.
        assertEquals("file:///android_asset/app/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(activity, bridge(activity).mainActivity);
        assertFalse(activity.getActionBar().isShowing());
        assertTrue(activity.billingClient.isReady());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    @Config(qualifiers = "it")
    public void languageFollowsTheDevice() {
        assertEquals("it", bridge(start()).getLanguage());
    }

    @Test
    public void orientationFollowsTheListener() {
        MainActivity activity = start();
        JsBridge bridge = bridge(activity);
        OrientationListener listener = new OrientationListener(activity, activity);
        // Before any orientation event the bridge reports an empty string.
        assertEquals("", bridge.getScreenOrientation());
        String[] names = {"portrait", "reverse_landscape", "reverse_portrait", "landscape"};
        for (int i = 0; i < 4; i++) {
            listener.onOrientationChanged(i * 90);
            assertEquals(names[i], bridge.getScreenOrientation());
        }
        // 300 lies between 270 and 360 and still reports landscape.
        listener.onOrientationChanged(300);
        assertEquals("landscape", bridge.getScreenOrientation());
    }
}
