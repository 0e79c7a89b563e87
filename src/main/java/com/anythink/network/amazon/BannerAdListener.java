/*
 * Handles the rendered banner view's events for a BannerAdCallback, reaching the adapter and
 * context through it. On load, it sizes and stores the view on the adapter and reports a bid to
 * the adapter's bidding listener. Clicks and impressions go to the impression event listener when
 * one is set. Failures become load failures, and open, close and leaving the app are ignored.
 */
package com.anythink.network.amazon;

import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.DTBAdBannerListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBaseAdInternalAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATSDKUtils;

import java.util.UUID;

final class BannerAdListener implements DTBAdBannerListener {
    final BannerAdCallback callback;
    final String pricePoint;

    public BannerAdListener(BannerAdCallback callback, String pricePoint) {
        this.callback = callback;
        this.pricePoint = pricePoint;
    }

    @Override
    public final void onAdLoaded(View view) {
        // A null view counts as a load failure, so bannerView stays unset and no bid is reported.
        if (view == null) {
            this.callback.adapter.notifyATLoadFail("", "Amazon view is null");
        } else {
            // The layout size is the parsed dp size converted to pixels; the default or an
            // unrecognized size string gives 320 by 50 dp.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ATSDKUtils.dip2px(this.callback.context, this.callback.adapter.width), ATSDKUtils.dip2px(this.callback.context, this.callback.adapter.height));
            view.setLayoutParams(layoutParams);
            this.callback.adapter.bannerView = view;
            // The bid is reported at price 0.0 in USD with a new random token, and the response's
            // price point goes in the result's extra.
            ATBiddingResult result = ATBiddingResult.success(0.0D, UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.USD);
            result.setExtra(this.pricePoint);
            ATBiddingListener biddingListener = ((ATBaseAdInternalAdapter)this.callback.adapter).mBiddingListener;
            // Without a bidding listener, the view is still stored but no result is reported.
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(result, null);
            }

        }
    }

    @Override
    public final void onAdFailed(View view) {
        this.callback.adapter.notifyATLoadFail("", "Amazon callback onAdFailed()");
    }

    @Override
    public final void onAdClicked(View view) {
        // The impression listener is read twice, once to test for null and once to call, so events
        // are dropped when none is attached.
        if (AmazonATBannerAdapter.listenerForClickCheck(this.callback.adapter) != null) {
            AmazonATBannerAdapter.listenerForClick(this.callback.adapter).onBannerAdClicked();
        }

    }

    @Override
    public final void onImpressionFired(View view) {
        if (AmazonATBannerAdapter.listenerForShowCheck(this.callback.adapter) != null) {
            AmazonATBannerAdapter.listenerForShow(this.callback.adapter).onBannerAdShow();
        }

    }

    @Override
    public final void onAdOpen(View view) {
    }

    @Override
    public final void onAdClosed(View view) {
    }

    @Override
    public final void onAdLeftApplication(View view) {
    }
}
