package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import compat.BillingEventLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import play.ResultListener;
import play.ResultStatus;

/**
 * Stand-in for the billing service's client. No store is here: STORE holds the purchases this
 * user has made, empty unless a test puts one in, so the stand-in answers unpaid.
 */
public final class BillingConnection {
    public static final List<Purchase> STORE = Collections.synchronizedList(new ArrayList<>());

    public final PurchasesListener purchasesListener;
    public final BillingLogger logger = new BillingEventLogger();
    public boolean acknowledgeEnabled = true;
    public boolean subscriptionsEnabled = true;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingConnection(Context context, PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public final void startConnection(ResultListener listener) {
        ready = true;
        listener.onResult(BillingResults.OK);
    }

    public final boolean isReady() {
        return ready;
    }

    public final Handler getCallbackHandler() {
        return callbackHandler;
    }

    public final ResultStatus getConnectionResult() {
        return ready ? BillingResults.OK : BillingResults.SERVICE_DISCONNECTED;
    }

    /** Runs task on handler; onTimeout runs instead when it has not finished after timeoutMs. */
    public final Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (!ready) {
            return null;
        }
        FutureTask<?> future = new FutureTask<>(task);
        handler.post(future);
        handler.postDelayed(() -> {
            if (future.cancel(false)) {
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    public final void queryPurchasesAsync(String type, PurchasesListener listener) {
        if (!ready) {
            listener.onBillingResult(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        listener.onBillingResult(BillingResults.OK, new ArrayList<>(STORE));
    }

    /** The purchase screen: the user buys only what the store holds for that sku, else cancels. */
    public final ResultStatus launchBillingFlow(Activity activity, String sku) {
        for (Purchase purchase : new ArrayList<>(STORE)) {
            if (purchase.getSkus().contains(sku)) {
                purchasesListener.onBillingResult(BillingResults.OK, new ArrayList<>(Collections.singletonList(purchase)));
                return BillingResults.OK;
            }
        }
        purchasesListener.onBillingResult(BillingResults.USER_CANCELED, null);
        return BillingResults.USER_CANCELED;
    }

    /** The store's purchase with that token, or null. */
    public static Purchase find(String token) {
        for (Purchase purchase : new ArrayList<>(STORE)) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
