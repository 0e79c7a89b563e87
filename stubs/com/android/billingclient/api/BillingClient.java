// Stands in for Google Play Billing's BillingClient (com.android.billingclient:billing), which the registry does not serve. There is no Play Store here: the client connects to nothing and nothing is bought, unless a test's own call (setTestPurchase) names a product that its next purchase flow buys.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Setup finishes on the main thread; the client is then ready and holds no purchases. */
    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Set only by a test's own call: the product that the purchase flow then buys, and the purchase's token. */
    private static volatile String testProductId;
    private static volatile String testPurchaseToken;

    /** A test's own call: the next purchase flow for productId buys it with purchaseToken, at no price listed; null undoes it. */
    public static void setTestPurchase(String productId, String purchaseToken) {
        testProductId = productId;
        testPurchaseToken = purchaseToken;
        testPricingPhases = Collections.emptyList();
    }

    /** Set only by a test's own call: the listed product's price, in millionths of the currency's unit. */
    private static volatile List<ProductDetails.PricingPhase> testPricingPhases = Collections.emptyList();

    /** A test's own call: the product the test set is listed at these prices, charged one after the other. */
    public static void setTestPrices(String currencyCode, long... priceAmountMicros) {
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        for (long micros : priceAmountMicros) {
            phases.add(new ProductDetails.PricingPhase(micros, currencyCode));
        }
        testPricingPhases = phases;
    }

    /** The store lists no products but the one a test set: every query answers OK with that or an empty list. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        String id = testProductId;
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (product.getProductId().equals(id)) {
                list.add(new ProductDetails(id, product.getProductType(), Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(id, testPricingPhases))));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), list));
    }

    /** Nothing was ever bought: the user owns no purchases. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), Collections.emptyList()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(ok(), Collections.emptyList()));
    }

    /** No product can be bought here, so no purchase flow starts; but the one a test set, which is bought at once. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String id = testProductId;
        String token = testPurchaseToken;
        List<BillingFlowParams.ProductDetailsParams> products = params.getProductDetailsParamsList();
        if (id == null || products == null || products.isEmpty() || !id.equals(products.get(0).getProductDetails().getProductId())) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "");
        }
        String json = "{\"productId\":\"" + id + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0,\"acknowledged\":false}";
        mainHandler.post(() -> listener.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase(json, ""))));
        return ok();
    }

    /** There are no purchases to acknowledge or consume. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, ""), null));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
