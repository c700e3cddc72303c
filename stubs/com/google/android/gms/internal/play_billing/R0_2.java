package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's success event. */
public final class R0_2 {
    public int operation;
    public g1_2 details;

    public static O_2 p() {
        return new O_2(new R0_2());
    }

    public static void o(R0_2 event, int operation) {
        event.operation = operation;
    }

    public static void n(R0_2 event, g1_2 details) {
        event.details = details;
    }

    @Override
    public final String toString() {
        return "operation " + operation + ", " + details;
    }
}
