package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's click-data error. */
public final class j5 extends Exception {
}
