package ads;

import android.net.Uri;
import android.preference.PreferenceManager;

import consent.AdStateHolder;
import consent.ConsentPage;
import consent.LoadCallback;

import platform.ConsentInfo;

/** Stand-in for the consent library's form controller: a consent:// link is the user's answer. */
public final class ConsentFormController {
    public final ConsentPage page;
    public final AdStateHolder holder;

    public ConsentFormController(ConsentPage page, AdStateHolder holder) {
        this.page = page;
        this.holder = holder;
    }

    public final void handleUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(page.dialog.getContext()).edit()
                .putString(ConsentInfo.ANSWER, Uri.parse(url).getHost()).apply();
        page.dialog.dismiss();
        LoadCallback callback = holder.pendingCallback.getAndSet(null);
        if (callback != null) {
            callback.onLoadFailure(null);
        }
    }
}
