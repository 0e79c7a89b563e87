/*
 * Receives the bid response for a banner request from AmazonATBannerAdapter and renders it. The
 * price point and bid info are taken from the response, and a DTBAdView with a BannerAdListener
 * fetches the creative. Failures go straight to the adapter as load failures named by the error
 * code.
 */
package com.anythink.network.amazon;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;

import java.util.Objects;

final class BannerAdCallback implements DTBAdCallback {
    final AmazonATBannerAdapter adapter;
    final Context context;

    public BannerAdCallback(AmazonATBannerAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        String pricePoint = SDKUtilities.getPricePoint(response);
        AmazonATBannerAdapter.getLogTag();
        String placementId = this.adapter.placementId;
        String bidInfo = SDKUtilities.getBidInfo(response);
        // The price point goes with the listener so it can be attached to the bidding result once
        // the view loads.
        DTBAdView adView = new DTBAdView(this.context, new BannerAdListener(this, pricePoint));
        adView.fetchAd(bidInfo);
    }

    @Override
    public final void onFailure(AdError error) {
        AmazonATBannerAdapter.getLogTag();
        Objects.toString(error.getCode());
        error.getMessage();
        this.adapter.notifyATLoadFail(error.getCode().name(), error.getMessage());
    }

}
