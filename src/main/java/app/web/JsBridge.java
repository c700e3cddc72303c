package app.web;

import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.cyvelio.roulettekicker.MainActivity;

import actions.SubscriptionDialogAction;

import billing.BillingConnection;

public final class JsBridge {
    final public MainActivity activity;
    final public MainActivity mainActivity;

    public JsBridge(MainActivity activity, MainActivity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
    }
    /**
     * Makes the subscription purchase.
     * @param sku subscription sku
     */
    @JavascriptInterface
    public void doSubscription(String sku) {
        if (mainActivity.billingClient.isReady()) {
            mainActivity.queryPurchases(sku.toLowerCase());
        } else {
            mainActivity.billingClient = new BillingConnection(mainActivity, mainActivity);
            mainActivity.billingClient.startConnection(new SubscriptionDialogAction(mainActivity, sku, 11));
        }
    }
    /**
     * Returns the current device language.
     * @return current device language
     */
    @JavascriptInterface
    public String getLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }
    /**
     * Returns the current screen orientation.
     * @return current screen orientation
     */
    @JavascriptInterface
    public String getScreenOrientation() {
        return activity.screenOrientation;
    }
    /**
     * Returns the subscriptions user bought.
     * @return subscriptions user bought
     */
    @JavascriptInterface
    public String getSubscriptions() {
        return TextUtils.join(",", mainActivity.purchasedSkus);
    }
}
