/*
 * Receives a product-details answer and turns its first entry, cast to String, into a purchase
 * through the activity's billing client.
 */
package compat;

import java.util.List;

import com.cyvelio.roulettekicker.MainActivity;

import play.ResultStatus;

public final class ProductDetailsListener {
    public final int kind;
    public final MainActivity activity;
    public ProductDetailsListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
    // Starts the billing flow for the first product found; its outcome reaches onBillingResult.
    public final void onProductDetails(ResultStatus result, List details) {
        // A failed query, a null list or an empty list starts nothing and reports nothing.
        if (result.responseCode == 0 && details != null && !details.isEmpty()) {
            activity.billingClient.launchBillingFlow(activity, (String) details.get(0));
        }
    }
}
