package web;

import android.util.Log;

public final class AdsInitListener implements Runnable {
    // Told once the ads SDK is initialized.
    @Override
    public final void run() {
        Log.d("Ads", "Ads initialized");
    }
}
