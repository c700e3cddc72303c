/*
 * Logs a non-null error status as a warning, then initializes ads on the activity if its consent
 * information allows ad requests; the ad step runs even after an error.
 */
package app.web;

import android.util.Log;

import com.cyvelio.roulettekicker.MainActivity;

import play.ResultStatus;

public final class ActivityResultHandler {
    public final MainActivity activity;
    public ActivityResultHandler(MainActivity activity) {this.activity = activity;}
    public final void handleResult(ResultStatus error) {
        if (error != null) {
            Log.w("Error", error.responseCode + ": " + error.debugMessage);
        }
        if (activity.consentInformation.canRequestAds()) activity.initializeAds();
    }
}
