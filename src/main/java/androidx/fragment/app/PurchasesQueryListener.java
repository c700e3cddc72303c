/*
 * Passes a purchases query's status and purchase list unchanged to the activity's onBillingResult,
 * so queried purchases take the same path as purchase updates.
 */
package androidx.fragment.app;

import java.util.List;

import billing.PurchasesListener;

import com.cyvelio.roulettekicker.MainActivity;

import play.ResultStatus;

public final class PurchasesQueryListener implements PurchasesListener {
    public final MainActivity activity;
    public PurchasesQueryListener(MainActivity activity) {this.activity = activity;}
    @Override
    public final void onBillingResult(ResultStatus result, List purchases) {
        activity.onBillingResult(result, purchases);
    }
}
