package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for the billing library's log helper. */
public final class r_2 {
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
