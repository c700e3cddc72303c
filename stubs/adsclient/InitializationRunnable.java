package adsclient;

import android.content.Context;

/** Stand-in for the ads library's initialization on a background executor. */
public final class InitializationRunnable implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;
    public final int kind;

    public InitializationRunnable(AdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        manager.initializeOnCurrentThread(context);
    }
}
