// Stands in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing), which the registry does not serve.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
