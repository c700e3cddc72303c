package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads library's flag store. */
public final class g8 {
    public static final G8 J9 = new G8(Boolean.FALSE);

    /** Loads the flags; the stand-in's are fixed. */
    public static void a(Context context) {
    }

    public final Object a(G8 flag) {
        return flag.k();
    }
}
