package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's logged result: code, message and reason. */
public final class U0_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static O_2 q() {
        return new O_2(new U0_2());
    }

    public static void n(U0_2 event, int responseCode) {
        event.responseCode = responseCode;
    }

    public static void o(U0_2 event, String debugMessage) {
        event.debugMessage = debugMessage;
    }

    public static void p(U0_2 event, int reason) {
        event.reason = reason;
    }

    @Override
    public final String toString() {
        return "result " + responseCode + " (" + debugMessage + "), reason " + reason;
    }
}
