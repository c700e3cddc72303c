package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase, read from the store's JSON ("packageName",
 * "purchaseToken", "productIds", "purchaseState", "acknowledged").
 */
public final class Purchase {
    public final JSONObject json;

    /**
     * Takes no signature, unlike the billing library's Purchase, whose constructor also takes the
     * signature string.
     */
    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public final String getPackageName() {
        return json.optString("packageName");
    }

    public final String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** The purchase state: 1 bought, 2 pending. */
    public final int getPurchaseState() {
        return json.optInt("purchaseState", 1);
    }

    public final boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    /**
     * Reads only a "productIds" array; the library's Purchase falls back to a single "productId"
     * field.
     */
    public final ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }
}
