/*
 * Receives the bid response for an AmazonATRewardedVideoAdapter request. The rewarded creative is
 * fetched into a DTBAdInterstitial stored in the adapter's interstitialAd field, with a
 * RewardedAdListener carrying the price point. Error responses become load failures named by the
 * error code.
 */
package com.anythink.network.amazon;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.SDKUtilities;

import java.util.Objects;

final class RewardedAdCallback implements DTBAdCallback {
    final AmazonATRewardedVideoAdapter adapter;
    final Context context;

    public RewardedAdCallback(AmazonATRewardedVideoAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        String pricePoint = SDKUtilities.getPricePoint(response);
        AmazonATRewardedVideoAdapter.getLogTag();
        String placementId = this.adapter.placementId;
        String bidInfo = SDKUtilities.getBidInfo(response);
        // The rewarded ad uses the same interstitial class, so it is stored in the adapter's
        // interstitialAd field and replaces any earlier one.
        this.adapter.interstitialAd = new DTBAdInterstitial(this.context, new RewardedAdListener(this, pricePoint));
        this.adapter.interstitialAd.fetchAd(bidInfo);
    }

    @Override
    public final void onFailure(AdError error) {
        AmazonATRewardedVideoAdapter.getLogTag();
        Objects.toString(error.getCode());
        error.getMessage();
        this.adapter.notifyATLoadFail(error.getCode().name(), error.getMessage());
    }
}
