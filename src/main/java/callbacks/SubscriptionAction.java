/*
 * Forwards a purchases result to onBillingResult of the activity held by the given
 * SubscriptionCallback, passing the status and list unchanged; neither the response code nor a
 * null list is checked here.
 */
package callbacks;

import java.util.List;

import app.web.SubscriptionCallback;

import billing.PurchasesListener;

import play.ResultStatus;

public final class SubscriptionAction implements PurchasesListener {
    public final int kind;
    public final SubscriptionCallback callback;
    public SubscriptionAction(int kind, SubscriptionCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
    // The restored purchases go where purchase updates go.
    @Override
    public final void onBillingResult(ResultStatus result, List purchases) {
        callback.activity.onBillingResult(result, purchases);
    }
}
