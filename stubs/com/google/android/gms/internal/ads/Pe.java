package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the ads library's utilities: dp to pixels. */
public final class Pe {
    public static int m(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
