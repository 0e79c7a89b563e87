// Stands in for Google Play Billing's Purchase (com.android.billingclient:billing), which the registry does not serve.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final String signature;

    public Purchase(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        JSONObject json = json();
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** 2 (pending) when the store wrote state 4, else 1 (purchased). */
    public int getPurchaseState() {
        return json().optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    private JSONObject json() {
        try {
            return new JSONObject(originalJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
