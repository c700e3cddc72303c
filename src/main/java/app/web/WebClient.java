package app.web;

import concurrent.TaskCompletion;

import ads.ConsentFormController;
import ads.RemoteAdListener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvelio.roulettekicker.MainActivity;
import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.j5;
import com.google.android.gms.internal.ads.nw;

import holders.ReviewManagerHolder;

import java.util.Locale;

import consent.ErrorResponse;
import consent.ConsentPage;
import consent.LoadCallback;

import play.PlayLogger;

import remote.RequestRunnable;

import service.AdRequestFactory;

import tasks.ReviewError;
import tasks.TaskSource;

public final class WebClient extends WebViewClient {
    /**
     * Typed only as Object; depending on kind, the callbacks cast it to MainActivity,
     * adview.AdWebViewHolder or ConsentPage.
     */
    final public Object owner;
    final public int kind;

    public WebClient(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Fixes kind to 2, so a ConsentPage built through this constructor always gets the consent
     * behaviour.
     */
    public WebClient(ConsentPage owner) {
        super();
        this.kind = 2;
        this.owner = owner;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        ConsentPage form;
        switch (kind) {
            case 2:
                form = (ConsentPage) owner;
                if (str != null && str.startsWith("consent://")) {
                    form.controller.handleUrl(str);
                }
                break;
            default:
                super.onLoadResource(webView, str);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        PackageInfo packageInfo;
        MainActivity activity;
        switch (kind) {
            default:
                super.onPageFinished(view, url);
                return;

            case 0:
                activity = (MainActivity) owner;
                // isLoaded makes the version check run once per activity even though
                // onPageFinished fires for every page load; it is set after the try, so a
                // NameNotFoundException also ends further checks.
                if (!activity.isLoaded) {
                    try {
                        packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                        long versionCode = packageInfo.versionCode;
                        // The last seen version is kept as an int under "version_code", with 0
                        // when absent, so a fresh install compares against 0.
                        long previous_version = sharedPreferences.getInt("version_code", 0);
                        // Example: stored 12 and installed 13 stores 13 and asks for a review;
                        // stored 0 on a first run stores 13 but skips the review; an equal or
                        // lower version changes nothing.
                        if (versionCode > previous_version) {
                            // versionCode is narrowed to int to match the getInt and putInt calls.
                            sharedPreferences.edit().putInt("version_code", (int) versionCode).apply();
                            if (previous_version > 0) {
                                // the app was updated: ask for an in-app review
                                Context context = activity.getApplicationContext();
                                if (context == null) context = activity;

                                ReviewManagerHolder manager = new ReviewManagerHolder(new review.ReviewRequester(context));
                                review.ReviewRequester requester = (review.ReviewRequester) manager.delegate;
                                Object[] args = {requester.packageName};
                                PlayLogger logger = review.ReviewRequester.LOGGER;
                                logger.info("requestInAppReview (%s)", args);
                                AdRequestFactory connection = requester.connection;
                                TaskCompletion task;
                                // Without a connection, the task is created already failed with a
                                // ReviewError, so the completion listener below is attached on
                                // both paths.
                                if (connection == null) {
                                    logger.error("Play Store app is either not installed or not the official version");
                                    ReviewError error = new ReviewError(-1, 1);
                                    task = new TaskCompletion(6);
                                    task.setException(error);
                                } else {
                                    TaskSource source = new TaskSource();
                                    // The request is submitted to the connection together with
                                    // source, and source's task is the one the listener waits on.
                                    connection.submit(new RequestRunnable(requester, source, source, 3), source);
                                    task = source.task;
                                }
                                task.addOnCompleteListener(new support.ConsentRequest(activity, manager, activity));
                            }
                        }
                    }
                    catch (PackageManager.NameNotFoundException _e) {
                    }
                    activity.isLoaded = true;
                }
                break;

            case 2:
                ConsentPage form = (ConsentPage) owner;
                // loaded limits the log line to the first finished page of the consent form.
                if (!form.loaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    form.loaded = true;
                }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        adview.AdWebViewHolder wb;
        switch (kind) {
            // Only kind 1 handles this request-based error callback; kind 2 uses the four-argument
            // overload below.
            case 1:
                wb = (adview.AdWebViewHolder) owner;
                if (wb.adListener != null) {
                    try {
                        // The two notifications go out one after the other, each in its own try,
                        // so a RemoteException from the first does not stop the second.
                        wb.adListener.onAdFailedToLoadWithError(nw.g1(1, null, null));
                    }
                    catch (RemoteException e) {
                        Te.i("#007 Could not call remote method.", e);
                    }
                }
                RemoteAdListener remoteAdListener = wb.adListener;
                if (remoteAdListener != null) {
                    try {
                        remoteAdListener.onAdFailedToLoad(0);
                        return;
                    }
                    catch (RemoteException e) {
                        Te.i("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;

            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        ConsentPage form;
        switch (kind) {
            case 2:
                form = (ConsentPage) owner;
                ConsentFormController controller = form.controller;
                // The callback passes code, description and failing URL; the message orders them
                // as code, URL, then description, e.g. code 5 gives "WebResourceError(5, <failing
                // url>): <description>".
                String message = String.format(Locale.US, "WebResourceError(%d, %s): %s", i, str2, str);
                ErrorResponse errorResponse = new ErrorResponse(message, 2);
                // getAndSet(null) takes the pending callback and clears it in one step, so only
                // the first error reaches it and later errors find null and are dropped.
                LoadCallback callback = controller.holder.pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onLoadFailure(errorResponse.toError());
                }
                break;
            default:
                super.onReceivedError(webView, i, str, str2);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String str = url;
        ConsentPage form;
        boolean handled;
        adview.AdWebViewHolder wb;
        switch (kind) {
            case 0:
                handled = false;
                // Only market: URLs are taken over; any other URL returns false and loads in the
                // web view.
                if (Uri.parse(url).getScheme().equals("market")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        // The web view's context must be an Activity here, because it is cast to
                        // one to launch the store intent.
                        Activity context_tmp = (Activity) webView.getContext();
                        context_tmp.startActivity(intent);
                        handled = true;
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the intent, the store's web page is loaded instead,
                        // built from the market URL's host and query, e.g. host "details" and
                        // query "id=x" give the path "details?id=x".
                        Uri parse = Uri.parse(url);
                        webView.loadUrl("http://play.google.com/store/apps/" + parse.getHost() + "?" + parse.getQuery());
                        handled = true;
                    }
                }
                return handled;

            default:
                // Every kind other than 0 and 1 lands here and treats owner as a ConsentPage.
                form = (ConsentPage) owner;
                if (str != null && str.startsWith("consent://")) {
                    form.controller.handleUrl(str);
                    return true;
                }
                return false;

            case 1:
                wb = (adview.AdWebViewHolder) owner;
                Context context = wb.context;
                // URLs under the holder's base URL load normally in the web view; every other URL
                // is consumed and true is returned.
                if (str.startsWith(wb.getBaseUrl())) {
                    return false;
                }
                // When no ad loads, both failure notifications go out and the ad is collapsed to
                // height 0.
                if (str.startsWith("gmsg://noAdLoaded")) {
                    if (wb.adListener != null) {
                        try {
                            wb.adListener.onAdFailedToLoadWithError(nw.g1(3, null, null));
                        }
                        catch (RemoteException e) {
                            Te.i("#007 Could not call remote method.", e);
                        }
                    }
                    RemoteAdListener remoteAdListener = wb.adListener;
                    if (remoteAdListener != null) {
                        try {
                            remoteAdListener.onAdFailedToLoad(3);
                        }
                        catch (RemoteException e) {
                            Te.i("#007 Could not call remote method.", e);
                        }
                    }
                    wb.resizeAd(0);
                } else if (str.startsWith("gmsg://scriptLoadFailed")) {
                    if (wb.adListener != null) {
                        try {
                            wb.adListener.onAdFailedToLoadWithError(nw.g1(1, null, null));
                        }
                        catch (RemoteException e) {
                            Te.i("#007 Could not call remote method.", e);
                        }
                    }
                    RemoteAdListener remoteAdListener = wb.adListener;
                    if (remoteAdListener != null) {
                        try {
                            remoteAdListener.onAdFailedToLoad(0);
                        }
                        catch (RemoteException e) {
                            Te.i("#007 Could not call remote method.", e);
                        }
                    }
                    wb.resizeAd(0);
                } else {
                    if (str.startsWith("gmsg://adResized")) {
                        RemoteAdListener remoteAdListener = wb.adListener;
                        if (remoteAdListener != null) {
                            try {
                                remoteAdListener.onAdResized();
                            }
                            catch (RemoteException e) {
                                Te.i("#007 Could not call remote method.", e);
                            }
                        }
                        String queryParameter = Uri.parse(str).getQueryParameter("height");
                        int height = 0;
                        if (!TextUtils.isEmpty(queryParameter)) {
                            try {
                                height = Pe.m(context, Integer.parseInt(queryParameter));
                            }
                            catch (NumberFormatException ignored) {
                            }
                        }
                        wb.resizeAd(height);
                        return true;
                    }
                    if (str.startsWith("gmsg://")) {
                        return true;
                    }
                    // Any remaining URL counts as a click: listeners receive onAdClicked and
                    // onAdLeftApplication, and the URL opens outside the web view.
                    RemoteAdListener remoteAdListener = wb.adListener;
                    if (remoteAdListener != null) {
                        try {
                            remoteAdListener.onAdClicked();
                            remoteAdListener.onAdLeftApplication();
                        }
                        catch (RemoteException e) {
                            Te.i("#007 Could not call remote method.", e);
                        }
                    }
                    if (wb.adDataProcessor != null) {
                        Uri parse2 = Uri.parse(str);
                        try {
                            // If this call throws j5, parse2 keeps the unprocessed URI, so the
                            // click still opens the URL it started with.
                            parse2 = wb.adDataProcessor.a(parse2, context, null, null);
                        }
                        catch (j5 e) {
                            Te.h("Unable to process ad data", e);
                        }
                        str = parse2.toString();
                    }
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(str));
                    // When no app handles the URL, the exception is ignored and the click stays
                    // consumed with nothing opened.
                    try {
                        context.startActivity(intent2);
                    }
                    catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (kind) {
            case 2:
                String url = webResourceRequest.getUrl().toString();
                ConsentPage form = (ConsentPage) this.owner;
                if (url != null && url.startsWith("consent://")) {
                    form.controller.handleUrl(url);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
