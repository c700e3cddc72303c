package billing;

import acknowledge.AcknowledgeParams;

import app.web.SubscriptionCallback;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

import org.json.JSONException;

/** Stand-in for the billing library's acknowledgement call: marks the store's purchase acknowledged. */
public final class AcknowledgeTask implements Callable<Object> {
    public final BillingConnection connection;
    public final AcknowledgeParams params;
    public final SubscriptionCallback callback;
    public final int kind;

    public AcknowledgeTask(BillingConnection connection, AcknowledgeParams params, SubscriptionCallback callback, int kind) {
        this.connection = connection;
        this.params = params;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object call() throws JSONException {
        Purchase purchase = BillingConnection.find(params.purchaseToken);
        if (purchase == null) {
            callback.onAcknowledgeResult(BillingResults.ITEM_NOT_OWNED);
            return null;
        }
        purchase.json.put("acknowledged", true);
        callback.onAcknowledgeResult(BillingResults.OK);
        return null;
    }
}
