/*
 * Turns interstitial events into framework notifications for the adapter reached through its
 * InterstitialAdCallback. A load reports a bid to the adapter's bidding listener. Close,
 * impression and click go to the adapter's event listener when it is set. Failure is reported as a
 * load failure, and open and leaving the app are ignored.
 */
package com.anythink.network.amazon;

import android.view.View;

import com.amazon.device.ads.DTBAdInterstitialListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBaseAdInternalAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.UUID;

final class InterstitialAdListener implements DTBAdInterstitialListener {
    final String pricePoint;
    final InterstitialAdCallback callback;

    public InterstitialAdListener(InterstitialAdCallback callback, String pricePoint) {
        this.callback = callback;
        this.pricePoint = pricePoint;
    }

    @Override
    public final void onAdLoaded(View view) {
        // The bid is reported at price 0.0 in USD with a new random token, and the price point is
        // carried in the result's extra.
        ATBiddingResult result = ATBiddingResult.success(0.0D, UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.USD);
        result.setExtra(this.pricePoint);
        ATBiddingListener biddingListener = ((ATBaseAdInternalAdapter)this.callback.adapter).mBiddingListener;
        // With no bidding listener, nothing is reported, though the interstitial remains on the
        // adapter.
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(result, null);
        }
    }

    @Override
    public final void onAdFailed(View view) {
        this.callback.adapter.notifyATLoadFail("", "Amazon callback onAdFailed()");
    }

    @Override
    public final void onAdOpen(View view) {
    }

    @Override
    public final void onAdClosed(View view) {
        // Each forward reads the listener twice through the adapter's accessors, once to test for
        // null and once to call it.
        if (AmazonATInterstitialAdapter.listenerForCloseCheck(this.callback.adapter) != null) {
            AmazonATInterstitialAdapter.listenerForClose(this.callback.adapter).onInterstitialAdClose();
        }

    }

    @Override
    public final void onAdLeftApplication(View view) {
    }

    @Override
    public final void onImpressionFired(View view) {
        if (AmazonATInterstitialAdapter.listenerForShowCheck(this.callback.adapter) != null) {
            AmazonATInterstitialAdapter.listenerForShow(this.callback.adapter).onInterstitialAdShow();
        }

    }

    @Override
    public final void onAdClicked(View view) {
        if (AmazonATInterstitialAdapter.listenerForClickCheck(this.callback.adapter) != null) {
            AmazonATInterstitialAdapter.listenerForClick(this.callback.adapter).onInterstitialAdClicked();
        }

    }
}
