/*
 * Adapts a ReceiverRegistration to Android's BroadcastReceiver: each delivered broadcast is passed
 * on as the bare intent to the registration's onReceive, and the Context is dropped.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.broadcast.ReceiverRegistration;

public final class BroadcastProxy extends BroadcastReceiver {
    public final ReceiverRegistration registration;
    public final int kind;
    public BroadcastProxy(ReceiverRegistration registration, int kind) {
        this.registration = registration;
        this.kind = kind;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        registration.onReceive(intent);
    }
}
