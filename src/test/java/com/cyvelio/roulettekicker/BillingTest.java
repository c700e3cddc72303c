/*
 * Robolectric tests of MainActivity's subscription handling, with the static
 * BillingConnection.STORE list holding the purchases the store has sold. buy adds a purchase to
 * STORE, and emptyStore clears it after each test so purchases don't carry over. Each test starts
 * the activity, drives doSubscription or onBillingResult, idles the main looper and checks
 * getSubscriptions, acknowledgement and the banner.
 */
package com.cyvelio.roulettekicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.BillingConnection;

import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.ResultStatus;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void emptyStore() {
        BillingConnection.STORE.clear();
    }

    /**
     * The JSON holds the package, purchaseToken token-<sku>, one product id and the acknowledged
     * flag; buy("gold", true) gives token-gold, already acknowledged.
     */
    static Purchase buy(String sku, boolean acknowledged) throws Exception {
        Purchase purchase = new Purchase("{\"packageName\":\"com.cyvelio.roulettekicker\",\"purchaseToken\":\"token-" + sku
                + "\",\"productIds\":[\"" + sku + "\"],\"acknowledged\":" + acknowledged + "}");
        BillingConnection.STORE.add(purchase);
        return purchase;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRestoresBoughtSubscriptionsAndAcknowledgesNewOnes() throws Exception {
        // On start owned purchases are restored: the unacknowledged one gets acknowledged, the
        // bridge lists GOLD,BASIC in upper case, the banner is removed and the basic token is
        // kept.
        Purchase basic = buy("basic", false);
        buy("gold", true);
        MainActivity activity = AppTest.start();
        assertNull(activity.findViewById(R.id.adView));
        assertTrue(basic.json.getBoolean("acknowledged"));
        assertEquals("GOLD,BASIC", AppTest.bridge(activity).getSubscriptions());
        assertEquals("token-basic", activity.basicPurchaseToken);
    }

    @Test
    public void subscribingRecordsOnlyWhatTheStoreSold() throws Exception {
        // A subscription the store did not sell records nothing and keeps the banner; once STORE
        // holds basic, the same call records BASIC and removes the banner.
        MainActivity activity = AppTest.start();
        AppTest.bridge(activity).doSubscription("BASIC");
        idle();
        assertEquals("", AppTest.bridge(activity).getSubscriptions());
        assertNotNull(activity.findViewById(R.id.adView));

        buy("basic", false);
        AppTest.bridge(activity).doSubscription("BASIC");
        idle();
        assertEquals("BASIC", AppTest.bridge(activity).getSubscriptions());
        assertNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void subscribingWithoutAConnectionMakesANewOne() throws Exception {
        MainActivity activity = AppTest.start();
        // A connection that was never started replaces the ready one, so doSubscription must open
        // a fresh connection before the purchase goes through.
        BillingConnection idleConnection = new BillingConnection(activity, activity);
        activity.billingClient = idleConnection;
        buy("gold", false);
        AppTest.bridge(activity).doSubscription("GOLD");
        idle();
        assertTrue(activity.billingClient != idleConnection && activity.billingClient.isReady());
        assertEquals("GOLD", AppTest.bridge(activity).getSubscriptions());
    }

    @Test
    public void alreadyOwnedQueriesAgainAndFailuresRecordNothing() throws Exception {
        MainActivity activity = AppTest.start();
        Purchase gold = buy("gold", false);
        // With acknowledgement turned off, gold stays unacknowledged after the result and is not
        // listed.
        activity.billingClient.acknowledgeEnabled = false;
        activity.onBillingResult(new ResultStatus(0, ""), Collections.singletonList(gold));
        idle();
        assertFalse(gold.json.getBoolean("acknowledged"));

        // A purchase that STORE does not hold and that has no acknowledged flag is not recorded:
        // subscriptions stay empty.
        Purchase forged = new Purchase("{\"packageName\":\"com.cyvelio.roulettekicker\",\"purchaseToken\":\"forged\",\"productIds\":[\"basic\"]}");
        activity.onBillingResult(new ResultStatus(0, ""), Collections.singletonList(forged));
        assertEquals("", AppTest.bridge(activity).getSubscriptions());

        // Code 7, the already-owned case, comes with a null list and makes the activity query
        // STORE again; gold is now acknowledged, so GOLD is listed.
        gold.json.put("acknowledged", true);
        activity.onBillingResult(new ResultStatus(7, ""), null);
        assertEquals("GOLD", AppTest.bridge(activity).getSubscriptions());
    }

    @Test
    public void removingTheBannerTwiceGivesThePageFullHeightOnce() throws Exception {
        MainActivity activity = AppTest.start();
        // The second removeAdView finds no banner and changes nothing; after one second the
        // WebView height is -1, match_parent.
        activity.removeAdView();
        activity.removeAdView();
        assertNull(activity.findViewById(R.id.adView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(-1, activity.webView.getLayoutParams().height);
    }
}
