package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's failure event. */
public final class O0_2 {
    public U0_2 result;
    public int operation;
    public g1_2 details;

    public static O_2 r() {
        return new O_2(new O0_2());
    }

    public static void o(O0_2 event, U0_2 result) {
        event.result = result;
    }

    public static void q(O0_2 event, int operation) {
        event.operation = operation;
    }

    public static void p(O0_2 event, g1_2 details) {
        event.details = details;
    }

    @Override
    public final String toString() {
        return "operation " + operation + ": " + result + ", " + details;
    }
}
