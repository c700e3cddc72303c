package adview;

import ads.RemoteAdListener;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import app.web.WebClient;

import com.google.android.gms.internal.ads.j5;

/** Stand-in for the ads library's banner WebView and its state. */
public final class AdWebViewHolder {
    /** Adds click data to a clicked URL; the stand-in has none to add. */
    public interface DataProcessor {
        Uri a(Uri uri, Context context, View view, Activity activity) throws j5;
    }

    public final Context context;
    public final WebView webView;
    public final RemoteAdListener adListener = new RemoteAdListener();
    public final DataProcessor adDataProcessor = null;

    public AdWebViewHolder(Context context) {
        this.context = context;
        webView = new WebView(context);
        webView.setWebViewClient(new WebClient(1, this));
    }

    public final String getBaseUrl() {
        return "https://ads.invalid/";
    }

    public final void resizeAd(int heightPx) {
        webView.getLayoutParams().height = heightPx;
        webView.requestLayout();
    }
}
