package tasks;

import app.web.SubscriptionCallback;

import billing.BillingConnection;
import billing.BillingResults;

import compat.ProductDetailsListener;

/** Stand-in for the billing library's time-out: kind 16 tells an acknowledgement, 18 a details query. */
public final class TimeoutRunnable implements Runnable {
    public final BillingConnection connection;
    public final Object listener;
    public final int kind;

    public TimeoutRunnable(BillingConnection connection, Object listener, int kind) {
        this.connection = connection;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((SubscriptionCallback) listener).onAcknowledgeResult(BillingResults.SERVICE_TIMEOUT);
                return;
            default:
                ((ProductDetailsListener) listener).onProductDetails(BillingResults.SERVICE_TIMEOUT, null);
        }
    }
}
