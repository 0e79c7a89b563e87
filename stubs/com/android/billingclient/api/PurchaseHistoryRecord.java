// Stands in for Google Play Billing's PurchaseHistoryRecord (com.android.billingclient:billing), which the registry does not serve. The stand-in store has no history, so none is made.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
