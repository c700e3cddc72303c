package platform;

import billing.BillingConnection;

import com.android.billingclient.api.Purchase;

import java.io.IOException;

/** Stand-in for the purchase verification server: true only for a purchase the billing store holds. */
public final class PurchaseVerifier {
    public static boolean verify(String packageName, String purchaseToken) throws IOException {
        Purchase purchase = BillingConnection.find(purchaseToken);
        return purchase != null && purchase.getPackageName().equals(packageName);
    }
}
