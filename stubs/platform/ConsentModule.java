package platform;

import android.content.Context;

/** Stand-in for the consent library's entry point. */
public final class ConsentModule {
    public final ConsentProvider consentProvider;

    private ConsentModule(Context context) {
        consentProvider = new ConsentProvider(new ConsentInfo(context));
    }

    /**
     * Each call builds a new ConsentInfo. UserMessagingPlatform instead hands back one shared
     * consent information object. In this stub the answer lives in preferences, so the separate
     * copies still agree on canRequestAds.
     */
    public static ConsentModule of(Context context) {
        return new ConsentModule(context);
    }
}
