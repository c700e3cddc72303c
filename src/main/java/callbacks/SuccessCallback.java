package callbacks;

import app.web.ActivityResultHandler;

import com.cyvelio.roulettekicker.MainActivity;

import consent.ConsentPage;

public final class SuccessCallback implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public SuccessCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
    // Consent information updated: the form is shown if required, and its end starts ads when allowed.
    @Override
    public final void run() {
        ConsentPage.loadAndShowIfRequired(activity, new ActivityResultHandler(activity)::handleResult);
    }
}
