/*
 * Receives the bid response for an AmazonATInterstitialAdapter request and fetches the creative.
 * It builds a new DTBAdInterstitial, stores it in the adapter's interstitialAd field and gives it
 * an InterstitialAdListener that carries the response's price point. Error responses become load
 * failures with the error code name and message.
 */
package com.anythink.network.amazon;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.SDKUtilities;

import java.util.Objects;

final class InterstitialAdCallback implements DTBAdCallback {
    final AmazonATInterstitialAdapter adapter;
    final Context context;

    public InterstitialAdCallback(AmazonATInterstitialAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        String pricePoint = SDKUtilities.getPricePoint(response);
        AmazonATInterstitialAdapter.getLogTag();
        String placementId = this.adapter.placementId;
        String bidInfo = SDKUtilities.getBidInfo(response);
        // The interstitial is assigned to the adapter, replacing any earlier one, so the adapter
        // holds the fetched object after this callback returns.
        this.adapter.interstitialAd = new DTBAdInterstitial(this.context, new InterstitialAdListener(this, pricePoint));
        this.adapter.interstitialAd.fetchAd(bidInfo);
    }

    @Override
    public final void onFailure(AdError error) {
        AmazonATInterstitialAdapter.getLogTag();
        Objects.toString(error.getCode());
        error.getMessage();
        this.adapter.notifyATLoadFail(error.getCode().name(), error.getMessage());
    }
}
