/*
 * Hosts a WebView that loads a bundled HTML page and exposes a JavaScript bridge to it, while
 * running consent, ads and Play Billing work around it. onCreate sets these up in order: a consent
 * update on a background executor, ads setup if consent already allows it, a billing connection,
 * then the WebView. Billing results arrive in onBillingResult, which runs processPurchases for the
 * "basic" and then the "gold" SKU. Verified purchases that are not yet acknowledged are sent for
 * acknowledgement, while acknowledged ones are recorded in purchasedSkus and the ad view is
 * removed. queryPurchases checks subscription support, logs the outcome and then requests product
 * details for one subscription SKU. The adsStarted flag limits the ads setup and first ad load to
 * at most once per activity instance.
 */
package com.cyvelio.roulettekicker;

import acknowledge.AcknowledgeParams;

import adrequest.AdLoadRequest;
import adrequest.AdLoadRequestBuilder;
import adrequest.AdRequestSettings;

import adsclient.AdsFlagRegistry;
import adsclient.AdsSettingManager;
import adsclient.InitializationCallback;
import adsclient.InitializationRunnable;
import adsclient.RequestSettingsParcel;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import billing.AcknowledgeTask;
import billing.BillingConnection;
import billing.BillingLogger;
import billing.BillingLogs;
import billing.BillingResults;
import billing.ProductQueryTask;
import billing.PurchasesListener;
import play.ResultStatus;

import callbacks.SuccessCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.G8;
import com.google.android.gms.internal.ads.Ne;
import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.zb;
import com.google.android.gms.internal.play_billing.O0_2;
import com.google.android.gms.internal.play_billing.O_2;
import com.google.android.gms.internal.play_billing.R0_2;
import com.google.android.gms.internal.play_billing.U0_2;
import com.google.android.gms.internal.play_billing.g1_2;
import com.google.android.gms.internal.play_billing.r_2;

import compat.BillingEventLogger;
import compat.CompatActionBar;
import compat.CompatActivity;
import compat.ProductDetailsListener;

import executors.TaskExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import params.ConsentRequestParams;

import platform.ConsentInfo;
import platform.ConsentModule;
import platform.PurchaseVerifier;

import requests.ConsentUpdateTask;

import tasks.TimeoutRunnable;

import web.AdsInitListener;
import web.FailureCallback;
import app.web.JsBridge;
import app.web.OrientationListener;
import app.web.SubscriptionCallback;
import app.web.ViewRunnable;
import app.web.WebClient;

/**
 * Implements PurchasesListener so billing results are delivered to onBillingResult; several
 * helpers (WebClient, JsBridge, ViewRunnable, SubscriptionCallback and others) are constructed
 * with a reference to this activity.
 */
public class MainActivity extends CompatActivity implements PurchasesListener {

    public static final int DEFAULT_STATE = 0;

    public WebView webView;
    public AdView adView;
    public ConsentInfo consentInformation;
    public boolean isLoaded = false;
    public BillingConnection billingClient;
    /**
     * Guards initializeAds: getAndSet checks and sets in one atomic step, so even if two threads
     * call initializeAds, only the first gets past the early return.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * Holds upper-cased SKU names such as "BASIC" or "GOLD" for verified, acknowledged purchases;
     * an entry is appended each time such a purchase is processed, so the same name can appear
     * more than once.
     */
    public final ArrayList purchasedSkus = new ArrayList();

    /**
     * Set to the purchase whose acknowledgement was just requested, whether that request was
     * scheduled or failed at once.
     */
    public Purchase pendingPurchase = null;
    /**
     * Only the "basic" SKU stores its token here; an acknowledged "gold" purchase leaves this
     * field unchanged.
     */
    public String basicPurchaseToken = null;
    public String screenOrientation = "";

    /**
     * Receives the outcome of every acknowledgement request made in processPurchases.
     */
    public final SubscriptionCallback acknowledgeListener = new SubscriptionCallback(this);
    /**
     * Created and enabled in onCreate and disabled in onDestroy, so orientation callbacks stop
     * with the activity.
     */
    public OrientationListener orientationListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CompatActionBar actionBar = getCompatActionBar();
        // The hideRequested flag makes the hide step run only once; if a hide was already
        // requested, updateVisibility is not called again.
        if (!actionBar.hideRequested) {
            actionBar.hideRequested = true;
            actionBar.updateVisibility(false);
        }

        // The layout must be set before any findViewById call, including the adView lookup in
        // initializeAds and removeAdView.
        setContentView(R.layout.activity_main);

        orientationListener = new OrientationListener(this, this);
        orientationListener.enable();

        // The consent request is sent with the under-age flag off, no debug settings and no app
        // id.
        ConsentRequestParams consentRequestParams = new ConsentRequestParams();

        consentRequestParams.underAgeOfConsent = false; // Disattiva i tag_for_under_age_of_consent

        consentRequestParams.debugSettings = null;

        consentRequestParams.consentAppId = null;

        // Richiede in background l'aggiornamento delle informazioni sul consenso
        ConsentModule consentModule = ConsentModule.of(this);
        // The update task below runs on a background executor, so the canRequestAds check right
        // after it does not wait for the update; it sees only the consent state that is already
        // available.
        consentInformation = consentModule.consentProvider.get();
        SuccessCallback successCallback = new SuccessCallback(1, this);
        FailureCallback failureCallback = new FailureCallback(0);
        // updateRequested is set under the consent lock before the update task is queued.
        synchronized (consentInformation.lock) {
            consentInformation.updateRequested = true;
        }
        TaskExecutors executors = consentInformation.executors;
        ConsentUpdateTask updateTask = new ConsentUpdateTask(executors, this, consentRequestParams, successCallback, failureCallback);
        executors.backgroundExecutor.execute(updateTask);
        // When ads cannot be requested yet, no ads SDK setup or ad load happens at this point.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }

        // billingClient must be created here before processPurchases or queryPurchases run,
        // because both use it without a null check.
        billingClient = new BillingConnection(this, this);

        // This callback is a separate instance from acknowledgeListener, which is used for
        // acknowledgements.
        billingClient.startConnection(new SubscriptionCallback(this));

        // Enable WebView debugging in debuggable builds
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Define WebView and settings
        webView = (WebView) findViewById(R.id.webView);

        // A plain WebChromeClient is enough for the page's default browser-UI callbacks.
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebClient(0, this));

        // Hide this view by default
        webView.setVisibility(View.INVISIBLE);

        // Delay view visibility
        new Handler(Looper.getMainLooper()).postDelayed(new ViewRunnable(this, 0), 1000);

        // Page scripts see this bridge as the global object "Android"; it is registered before
        // loadUrl, so the first page load already has it.
        webView.addJavascriptInterface(new JsBridge(this, this), "Android");

        WebSettings settings = webView.getSettings();

        // Enable JavaScript
        settings.setJavaScriptEnabled(true);

        // Optimize display
        settings.setLoadWithOverviewMode(true);

        // Together with overview mode, a wide viewport lets the page's viewport meta tag control
        // scaling, so the page fits the screen width.
        settings.setUseWideViewPort(true);

        // Enable WebView loading assets
        settings.setAllowFileAccess(true);

        // Content-provider URLs may be loaded as well as bundled asset files.
        settings.setAllowContentAccess(true);

        settings.setAllowFileAccessFromFileURLs(true);

        settings.setAllowUniversalAccessFromFileURLs(false);

        // Used for WebView storage
        settings.setDomStorageEnabled(true);

        // Use the default cache behaviour
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Load HTML assets
        webView.loadUrl("file:///android_asset/app/index.html");
    }

    /**
     * Only purchases whose first SKU equals sku are handled. State 1 is PURCHASED in Play Billing
     * and goes through verification, then either acknowledgement or recording. State 2 (PENDING)
     * and any other state are left alone.
     */
    public final void processPurchases(String sku, List purchases) {
        // The raw List comes from the billing callback and is cast element-wise to Purchase.
        for (Purchase purchase : (List<Purchase>) purchases) {
            // Example: a purchase with SKUs ["gold"] and state 1 matches processPurchases("gold",
            // ...) but is skipped by processPurchases("basic", ...).
            if (sku.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == 1) {

                String packageName = purchase.getPackageName();
                String purchaseToken = purchase.getPurchaseToken();

                try {

                    // A false result or an IOException returns from the whole method, so any later
                    // purchases in the list are not examined in this call.
                    if (PurchaseVerifier.verify(packageName, purchaseToken)) {

                        if (!purchase.isAcknowledged()) {

                            // A null token throws IllegalArgumentException; only IOException is
                            // caught below, so this exception propagates to the caller.
                            String purchaseToken2 = purchase.getPurchaseToken();
                            if (purchaseToken2 == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            } else {

                                // Acknowledge the purchase
                                AcknowledgeParams params = new AcknowledgeParams();
                                params.purchaseToken = purchaseToken2;
                                BillingConnection billingClient1 = billingClient;

                                // This is the acknowledgement listener, a different instance from
                                // the one passed to startConnection.
                                SubscriptionCallback subscriptionCallback = acknowledgeListener;

                                // Every outcome below, including the failures, is reported to
                                // acknowledgeListener. pendingPurchase is still set afterwards
                                // whichever branch ran.
                                if (!billingClient1.isReady()) {
                                    // The checks run in order (client ready, non-empty token,
                                    // acknowledge supported, task scheduled), and the first one
                                    // that fails logs a failure event and reports its result to
                                    // the listener synchronously.
                                    ResultStatus result = BillingResults.SERVICE_DISCONNECTED;
                                    BillingLogger logger = billingClient1.logger;
                                    ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(2, 3, result));
                                    subscriptionCallback.onAcknowledgeResult(result);
                                } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                    // A null token was already rejected above, so this branch is
                                    // reached only by an empty string.
                                    r_2.e("BillingClient", "Please provide a valid purchase token.");
                                    ResultStatus result = BillingResults.INVALID_PURCHASE_TOKEN;
                                    BillingLogger logger = billingClient1.logger;
                                    ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(26, 3, result));
                                    subscriptionCallback.onAcknowledgeResult(result);
                                } else if (!billingClient1.acknowledgeEnabled) {
                                    ResultStatus result = BillingResults.ACKNOWLEDGE_UNSUPPORTED;
                                    BillingLogger logger = billingClient1.logger;
                                    ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(27, 3, result));
                                    subscriptionCallback.onAcknowledgeResult(result);
                                } else if (billingClient1.executeAsync(new AcknowledgeTask(billingClient1, params, subscriptionCallback, 2), 30000L, new TimeoutRunnable(billingClient1, subscriptionCallback, 16), billingClient1.getCallbackHandler()) == null) {
                                    // A null return from executeAsync means the acknowledge task
                                    // was not scheduled; the connection result is then logged and
                                    // reported instead of waiting for the 30000 ms timeout path.
                                    ResultStatus result = billingClient1.getConnectionResult();
                                    BillingLogger logger = billingClient1.logger;
                                    ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(25, 3, result));
                                    subscriptionCallback.onAcknowledgeResult(result);
                                }
                                // Runs after every branch above, including the ones that reported
                                // a failure.
                                pendingPurchase = purchase;
                            }
                        } else {
                            // The token is kept only for the "basic" SKU.
                            if (sku.equals("basic")) {
                                basicPurchaseToken = purchase.getPurchaseToken();
                            }
                            // Example: sku "gold" is stored as "GOLD".
                            purchasedSkus.add(sku.toUpperCase());
                            // Removing the ad view is safe to repeat, since removeAdView returns
                            // early once the view is gone.
                            removeAdView();
                        }
                    } else {
                        return;
                    }
                } catch (IOException ex) {
                    return;
                }

            } else if (sku.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == 2) {

                // Pending purchase: nothing to do

            } else if (sku.equals(purchase.getSkus().get(0))) {

                purchase.getPurchaseState();

            }
        }
    }

    @Override
    public final void onBillingResult(ResultStatus result, List purchases) {

        // Response code 0 is OK and 7 is ITEM_ALREADY_OWNED in Play Billing; any other code is
        // ignored here.
        int responseCode = result.responseCode;

        // With OK but a null list, nothing is processed.
        if (responseCode == 0 && purchases != null) {

            // Each SKU gets its own call, so an early return while processing "basic" still lets
            // the "gold" pass run over the same list.
            processPurchases("basic", purchases);
            processPurchases("gold", purchases);

        } else if (responseCode == 7) {

            // Query the existing subscriptions again
            BillingConnection billingClient1 = billingClient;
            androidx.fragment.app.PurchasesQueryListener listener = new androidx.fragment.app.PurchasesQueryListener(this);
            // Already owned items are re-fetched as purchases of type "subs", and the result goes
            // to the query listener.
            billingClient1.queryPurchasesAsync("subs", listener);
        }
    }

    public final void initializeAds() {

        // The ads SDK is initialized only once
        if (adsStarted.getAndSet(true)) {
            return;
        }

        AdsInitListener initListener = new AdsInitListener();

        AdsSettingManager settingManager = AdsSettingManager.getInstance();

        // Three cases are decided under the lock: if initialization is in progress, the listener
        // is queued; if it is already done, reportInitialized is called without queuing the
        // listener; otherwise this caller starts initialization and queues its listener.
        boolean startInitialization = false;
        synchronized (settingManager.lock) {
            if (settingManager.initializing) {
                settingManager.listeners.add(initListener);
            } else if (settingManager.initialized) {
                settingManager.reportInitialized();
            } else {
                settingManager.initializing = true;
                settingManager.listeners.add(initListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // The setup itself runs under setupLock, outside the state lock, so concurrent callers
            // only wait on the short state check above.
            synchronized (settingManager.setupLock) {
                try {
                    // A RemoteException from these setup calls is logged, and execution still
                    // continues to the thread selection below.
                    settingManager.ensureManager(this);
                    settingManager.manager.setInitializationListener(new InitializationCallback(settingManager));
                    settingManager.manager.registerAdapterFactory(new zb());
                    AdRequestSettings requestSettings = settingManager.requestSettings;
                    // The configuration parcel is sent only when at least one of the two settings
                    // differs from -1.
                    if (requestSettings.childDirectedSetting != -1 || requestSettings.underAgeSetting != -1) {
                        try {
                            settingManager.manager.setRequestConfiguration(new RequestSettingsParcel(requestSettings));
                        } catch (RemoteException e) {
                            Te.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e2) {
                    Te.h("MobileAdsSettingManager initialization failed", e2);
                }
                g8.a(this);

                // Two flag checks choose a background executor with mode 0 or mode 1; if neither
                // holds, initialization runs on the calling thread, which is the main thread when
                // the call comes from onCreate.
                if (((Boolean) G8.a.k()).booleanValue() && ((Boolean) AdsFlagRegistry.INSTANCE.flagStore.a(g8.J9)).booleanValue()) {
                    Te.b("Initializing on bg thread");
                    Ne.a.execute(new InitializationRunnable(settingManager, this, 0));
                } else if (((Boolean) G8.b.k()).booleanValue() && ((Boolean) AdsFlagRegistry.INSTANCE.flagStore.a(g8.J9)).booleanValue()) {
                    Ne.b.execute(new InitializationRunnable(settingManager, this, 1));
                } else {
                    Te.b("Initializing on calling thread");
                    settingManager.initializeOnCurrentThread(this);
                }
            }
        }
        // The ad load runs on the first call whichever of the three initialization cases applied,
        // but never on later calls because of the early return above.
        adView = (AdView) findViewById(R.id.adView);
        AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequestBuilder());
        adView.a(adRequest);
    }

    /**
     * Takes one SKU, logs whether subscriptions are supported, and, if that check gives response
     * code 0, requests product details of type "subs" for that SKU.
     */
    public final void queryPurchases(String sku) {

        ArrayList skuList = new ArrayList();
        skuList.add(sku);

        BillingConnection billingClient1 = billingClient;
        ResultStatus result;
        // A disconnected client yields SERVICE_DISCONNECTED; its response code decides whether a
        // failure or a success event is logged.
        if (!billingClient1.isReady()) {
            result = BillingResults.SERVICE_DISCONNECTED;
            int responseCode = result.responseCode;
            BillingLogger logger = billingClient1.logger;
            if (responseCode != 0) {
                ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(2, 5, result));
            } else {
                ((BillingEventLogger) logger).logSuccess(BillingLogs.successEvent(5));
            }
        } else {
            ResultStatus defaultResult = BillingResults.DEFAULT_RESULT;
            // Once the client is ready, the result depends only on whether subscriptions are
            // enabled.
            if (billingClient1.subscriptionsEnabled) {
                result = BillingResults.SUBSCRIPTIONS_SUPPORTED;
            } else {
                result = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
            }
            int responseCode = result.responseCode;
            BillingLogger logger = billingClient1.logger;
            // A non-zero code logs a failure event built field by field from the result's code and
            // debug message; any exception while building it is logged, and a null event is passed
            // to logFailure instead.
            if (responseCode != 0) {
                O0_2 failureEvent;
                try {
                    O_2 eventBuilder = O0_2.r();
                    O_2 resultBuilder = U0_2.q();
                    int resultCode = result.responseCode;
                    resultBuilder.c();
                    U0_2.n((U0_2) resultBuilder.k, resultCode);
                    String debugMessage = result.debugMessage;
                    resultBuilder.c();
                    U0_2.o((U0_2) resultBuilder.k, debugMessage);
                    resultBuilder.c();
                    U0_2.p((U0_2) resultBuilder.k, 9);
                    eventBuilder.c();
                    O0_2.o((O0_2) eventBuilder.k, (U0_2) resultBuilder.a());
                    eventBuilder.c();
                    O0_2.q((O0_2) eventBuilder.k, 5);
                    O_2 detailsBuilder = g1_2.o();
                    detailsBuilder.c();
                    g1_2.n((g1_2) detailsBuilder.k, 2);
                    g1_2 details = (g1_2) detailsBuilder.a();
                    eventBuilder.c();
                    O0_2.p((O0_2) eventBuilder.k, details);
                    failureEvent = (O0_2) eventBuilder.a();
                } catch (Exception e) {
                    r_2.f("BillingLogger", "Unable to create logging payload", e);
                    failureEvent = null;
                }
                ((BillingEventLogger) logger).logFailure(failureEvent);
            } else {
                // A zero code logs a success event built the same way; a build exception leads to
                // a null event.
                R0_2 successEvent;
                try {
                    O_2 eventBuilder = R0_2.p();
                    eventBuilder.c();
                    R0_2.o((R0_2) eventBuilder.k, 5);
                    O_2 detailsBuilder = g1_2.o();
                    detailsBuilder.c();
                    g1_2.n((g1_2) detailsBuilder.k, 2);
                    g1_2 details = (g1_2) detailsBuilder.a();
                    eventBuilder.c();
                    R0_2.n((R0_2) eventBuilder.k, details);
                    successEvent = (R0_2) eventBuilder.a();
                } catch (Exception e) {
                    r_2.f("BillingLogger", "Unable to create logging payload", e);
                    successEvent = null;
                }
                ((BillingEventLogger) logger).logSuccess(successEvent);
            }
        }
        // Product details are requested only when the support check above produced response code
        // 0.
        if (result.responseCode == 0) {

            // Query the subscription product details
            BillingConnection billingClient2 = billingClient;
            // The listener receives either the asynchronous query result or, on an immediate
            // failure below, the failure status with a null list.
            ProductDetailsListener detailsListener = new ProductDetailsListener(9, this);

            if (!billingClient2.isReady()) {
                ResultStatus status = BillingResults.SERVICE_DISCONNECTED;
                BillingLogger logger = billingClient2.logger;
                ((BillingEventLogger) logger).logFailure(BillingLogs.failureEvent(2, 8, status));
                detailsListener.onProductDetails(status, null);
            } else if (TextUtils.isEmpty("subs")) {
                r_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                ResultStatus status = BillingResults.EMPTY_PRODUCT_TYPE;
                ((BillingEventLogger) billingClient2.logger).logFailure(BillingLogs.failureEvent(49, 8, status));
                detailsListener.onProductDetails(status, null);
            } else if (billingClient2.executeAsync(new ProductQueryTask(billingClient2, "subs", skuList, detailsListener), 30000L, new TimeoutRunnable(billingClient2, detailsListener, 18), billingClient2.getCallbackHandler()) == null) {
                ResultStatus status = billingClient2.getConnectionResult();
                ((BillingEventLogger) billingClient2.logger).logFailure(BillingLogs.failureEvent(25, 8, status));
                detailsListener.onProductDetails(status, null);
            }
        }

    }

    public final void removeAdView() {

        // The view is looked up by id rather than through the adView field, so a second call finds
        // nothing and returns. The view's parent must be a RelativeLayout for the cast below to
        // succeed.
        View view = findViewById(R.id.adView);

        // The AdView may already have been removed
        if (view == null) {
            return;
        }

        // Hide AdView
        view.setVisibility(View.GONE);

        // Remove AdView
        ((RelativeLayout) view.getParent()).removeView(view);

        // Delay view visibility
        new Handler(Looper.getMainLooper()).postDelayed(new ViewRunnable(this, 1), 1000);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The listener is disabled before super.onDestroy, matching the enable call in onCreate.
        orientationListener.disable();
        super.onDestroy();
    }

}
