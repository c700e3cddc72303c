package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's logged call details: the product type asked for. */
public final class g1_2 {
    public int productType;

    public static O_2 o() {
        return new O_2(new g1_2());
    }

    public static void n(g1_2 details, int productType) {
        details.productType = productType;
    }

    @Override
    public final String toString() {
        return "product type " + productType;
    }
}
