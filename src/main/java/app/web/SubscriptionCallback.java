/*
 * Reacts to billing results: a zero code on a general result starts a subscription purchase query,
 * and a zero code on an acknowledgement records the pending purchase's first SKU and removes the
 * ad view.
 */
package app.web;

import com.cyvelio.roulettekicker.MainActivity;

public final class SubscriptionCallback implements play.ResultListener {
    public final MainActivity activity;
    public SubscriptionCallback(MainActivity activity) {this.activity = activity;}
    @Override
    public final void onResult(play.ResultStatus result) {
        if (result.responseCode == 0) activity.billingClient.queryPurchasesAsync("subs", new callbacks.SubscriptionAction(11, this));
    }
    public final void onAcknowledgeResult(play.ResultStatus result) {
        if (result.responseCode == 0) {
            String sku = activity.pendingPurchase.getSkus().get(0);
            // Only a "basic" SKU reaches the assignment below, so other SKUs leave
            // basicPurchaseToken unchanged.
            if (!sku.equals("gold") || activity.basicPurchaseToken == null) {
                if (sku.equals("basic")) activity.basicPurchaseToken = activity.pendingPurchase.getPurchaseToken();
            }
            // Stored upper-cased, so "gold" becomes "GOLD", the form getSubscriptions joins for
            // the page.
            activity.purchasedSkus.add(sku.toUpperCase());
            activity.removeAdView();
        }
    }
}
