package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's mediation adapter factory; no adapters are here. */
public final class zb {
}
