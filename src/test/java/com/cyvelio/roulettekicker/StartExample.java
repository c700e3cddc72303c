/*
 * Prints, rather than asserts, the state of a freshly started MainActivity: loaded page, WebView
 * visibility, banner state, action bar, and the bridge's language, orientation and subscriptions.
 */
package com.cyvelio.roulettekicker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.web.JsBridge;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host, Robolectric, and prints what the screen holds (README). */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1100 ms passes the one-second delay after which the WebView becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        View banner = activity.findViewById(R.id.adView);
        System.out.println("page: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("webView visible: " + (activity.webView.getVisibility() == View.VISIBLE));
        // The banner prints as removed when R.id.adView is gone, as after a restored subscription,
        // and otherwise as visible or hidden.
        System.out.println("banner: " + (banner == null ? "removed" : banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        System.out.println("action bar showing: " + activity.getActionBar().isShowing());
        System.out.println("getLanguage(): " + bridge.getLanguage());
        System.out.println("getScreenOrientation(): \"" + bridge.getScreenOrientation() + "\"");
        System.out.println("getSubscriptions(): \"" + bridge.getSubscriptions() + "\"");
    }
}
