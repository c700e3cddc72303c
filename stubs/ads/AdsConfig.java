package ads;

import com.google.android.gms.internal.ads.Pe;

/** Stand-in for the ads library's shared configuration. */
public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Pe utils = new Pe();
}
