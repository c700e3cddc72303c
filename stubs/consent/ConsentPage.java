package consent;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import ads.ConsentFormController;

import app.web.WebClient;

import platform.ConsentInfo;

/** Stand-in for the consent library's form: a plain page in a dialog whose links answer it. */
public final class ConsentPage {
    private static final String FORM = "<html><body><p>This app shows ads. May they be personalised?</p>"
            + "<p><a href=\"consent://consent\">Consent</a></p><p><a href=\"consent://decline\">Do not consent</a></p></body></html>";

    public final ConsentFormController controller;
    public final Dialog dialog;
    public boolean loaded;

    public ConsentPage(Activity activity, LoadCallback callback) {
        AdStateHolder holder = new AdStateHolder();
        holder.pendingCallback.set(callback);
        controller = new ConsentFormController(this, holder);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebClient(this));
        webView.loadDataWithBaseURL(null, FORM, "text/html", "utf-8", null);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(webView);
        dialog.show();
    }

    /** Shows the form while consent is required; otherwise callback hears null at once. */
    public static void loadAndShowIfRequired(Activity activity, LoadCallback callback) {
        if (new ConsentInfo(activity).canRequestAds()) {
            callback.onLoadFailure(null);
        } else {
            new ConsentPage(activity, callback);
        }
    }
}
