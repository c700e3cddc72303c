package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase, read from the store's JSON: a is the package name,
 * b the purchase token, c the JSON itself ("productIds", "purchaseState", "acknowledged").
 */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
        a = c.optString("packageName");
        b = c.optString("purchaseToken");
    }

    /** The purchase state: 1 bought, 2 pending. */
    public final int a() {
        return c.optInt("purchaseState", 1);
    }

    public final String b() {
        return b;
    }

    public final String getPurchaseToken() {
        return b;
    }

    public final ArrayList<String> c() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    public final ArrayList<String> getSkus() {
        return c();
    }
}
