package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's flag: k() is its value. a and b ask for initialization on a background thread. */
public final class G8 {
    public static final G8 a = new G8(Boolean.FALSE);
    public static final G8 b = new G8(Boolean.FALSE);
    private final Object value;

    public G8(Object value) {
        this.value = value;
    }

    public final Object k() {
        return value;
    }
}
