package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's load error. */
public final class nw {
    public final int code;
    public final String message;

    private nw(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static nw g1(int code, String message, Object cause) {
        return new nw(code, message);
    }

    @Override
    public final String toString() {
        return code + ": " + message;
    }
}
