/*
 * Maps rewarded ad events onto the rewarded video listener of the adapter reached through its
 * RewardedAdCallback. A load reports a bid to the adapter's bidding listener. An impression is
 * reported as play start, and close and click go to the matching listener methods. Video
 * completion reports play end and then the reward. Each forward first checks through an accessor
 * that a listener is set; open and leaving the app are ignored.
 */
package com.anythink.network.amazon;

import android.view.View;

import com.amazon.device.ads.DTBAdInterstitialListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBaseAdInternalAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.UUID;

final class RewardedAdListener implements DTBAdInterstitialListener {
    final RewardedAdCallback callback;
    final String pricePoint;

    public RewardedAdListener(RewardedAdCallback callback, String pricePoint) {
        this.callback = callback;
        this.pricePoint = pricePoint;
    }

    @Override
    public final void onAdLoaded(View view) {
        // As with banners, the bid is reported at price 0.0 in USD with a random token, and the
        // response's price point is carried in the extra.
        ATBiddingResult result = ATBiddingResult.success(0.0D, UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.USD);
        result.setExtra(this.pricePoint);
        ATBiddingListener biddingListener = ((ATBaseAdInternalAdapter)this.callback.adapter).mBiddingListener;
        // With no bidding listener, nothing is reported, though the ad stays on the adapter.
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
        if (AmazonATRewardedVideoAdapter.listenerForCloseCheck(this.callback.adapter) != null) {
            AmazonATRewardedVideoAdapter.listenerForClose(this.callback.adapter).onRewardedVideoAdClosed();
        }

    }

    @Override
    public final void onAdLeftApplication(View view) {
    }

    @Override
    public final void onImpressionFired(View view) {
        // The impression is reported as the start of playback, since this listener has no separate
        // play-start event.
        if (AmazonATRewardedVideoAdapter.listenerForPlayStartCheck(this.callback.adapter) != null) {
            AmazonATRewardedVideoAdapter.listenerForPlayStart(this.callback.adapter).onRewardedVideoAdPlayStart();
        }

    }

    @Override
    public final void onAdClicked(View view) {
        if (AmazonATRewardedVideoAdapter.listenerForClickCheck(this.callback.adapter) != null) {
            AmazonATRewardedVideoAdapter.listenerForClick(this.callback.adapter).onRewardedVideoAdPlayClicked();
        }

    }

    @Override
    public final void onVideoCompleted(View view) {
        // Play end is reported before the reward. The two are checked separately, so a null from
        // one accessor does not stop the other.
        if (AmazonATRewardedVideoAdapter.listenerForPlayEndCheck(this.callback.adapter) != null) {
            AmazonATRewardedVideoAdapter.listenerForPlayEnd(this.callback.adapter).onRewardedVideoAdPlayEnd();
        }

        if (AmazonATRewardedVideoAdapter.listenerForRewardCheck(this.callback.adapter) != null) {
            AmazonATRewardedVideoAdapter.listenerForReward(this.callback.adapter).onReward();
        }

    }
}
