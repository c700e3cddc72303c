package review;

import android.content.Context;
import android.content.pm.PackageManager;

import play.PlayLogger;

import service.AdRequestFactory;

/** Stand-in for the review library's requester: it reaches the store app only when that is installed. */
public final class ReviewRequester {
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");

    public final String packageName;
    public final AdRequestFactory connection;

    public ReviewRequester(Context context) {
        packageName = context.getPackageName();
        AdRequestFactory found;
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            found = new AdRequestFactory();
        } catch (PackageManager.NameNotFoundException e) {
            found = null;
        }
        connection = found;
    }
}
