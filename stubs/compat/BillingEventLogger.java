package compat;

import android.util.Log;

import billing.BillingLogger;

/** Stand-in for the billing library's event logger: writes each event to the log. */
public final class BillingEventLogger implements BillingLogger {
    public final void logFailure(Object event) {
        Log.w("BillingLogger", "failure: " + event);
    }

    public final void logSuccess(Object event) {
        Log.d("BillingLogger", "success: " + event);
    }
}
