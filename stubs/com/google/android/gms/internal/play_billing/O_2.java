package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's log-event builder: k is the event being built. */
public final class O_2 {
    public final Object k;

    public O_2(Object k) {
        this.k = k;
    }

    /** Readies k for a change; the stand-in's events are plain objects, so there is nothing to copy. */
    public final void c() {
    }

    public final Object a() {
        return k;
    }
}
