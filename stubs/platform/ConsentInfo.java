package platform;

import android.content.Context;
import android.preference.PreferenceManager;

import executors.TaskExecutors;

/**
 * Stand-in for the consent library's consent information. No consent server is here: consent is
 * required until the user has answered the form, whose answer is kept in the app's preferences.
 */
public final class ConsentInfo {
    public static final String ANSWER = "consent_answer";

    public final Object lock = new Object();
    public boolean updateRequested;
    public final TaskExecutors executors = new TaskExecutors();
    public final Context context;

    public ConsentInfo(Context context) {
        this.context = context;
    }

    public final boolean canRequestAds() {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(ANSWER);
    }
}
