package adsclient;

import com.google.android.gms.internal.ads.g8;

/** Stand-in for the ads library's flag registry. */
public final class AdsFlagRegistry {
    public static final AdsFlagRegistry INSTANCE = new AdsFlagRegistry();
    public final g8 flagStore = new g8();
}
