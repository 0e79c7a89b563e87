/*
 * Holds the shared keys and tags for the adapters, a helper that wraps a price into a success
 * result for the mediation bidding listener, and a sync of the mediation SDK's GDPR data level
 * into DravivanAds.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.BaseAd;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.device.DeviceUtil;
import com.dravivan.sdk.utils.log.DeveloperLog;

public class TopOnConstant {

    /**
     * Passed to DravivanBiddingRequest to identify the bidding source for this adapter.
     */
    static final String TOPON_ADX = "topon_adapter_bidding";
    static final String ADAPTER_PLAT = "top_on";

    public static final String PLACEMENT_ID = "placement_id";

    /**
     * Overload that passes a null BaseAd; SplashAdapter uses it for both cached and freshly loaded
     * bids.
     */
    public static void callbackBidding(String placementId, int adType, ATBiddingListener biddingListener, float ecpm, String NUrl) {
        callbackBidding(placementId, adType, biddingListener, ecpm, NUrl, null);
    }

    /**
     * Reports the price in USD with a newly generated bid id on every call. The notice carries the
     * placement, the ad type and the notice URL. With a null listener, nothing is sent.
     */
    public static void callbackBidding(String placementId, int adType, ATBiddingListener biddingListener, float ecpm, String NUrl, BaseAd baseAd) {
        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
        String bidId = DeviceUtil.generateUid();
        CustomSDKBiddingNotice customSDKBiddingNotice = new CustomSDKBiddingNotice(placementId, adType);
        customSDKBiddingNotice.setNUrl(NUrl);
        if (biddingListener != null) {
            DeveloperLog.LogD("[TopOnAdapter] startBiddingRequest, callback, bidPrice = " + ecpm);
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, bidId,
                    customSDKBiddingNotice, currency), baseAd);
        }
    }

    /**
     * Only a data level of 1 withdraws consent in DravivanAds; any other level leaves the current
     * setting as it is, so consent is never granted here.
     */
    public static void updateGDPRConsent(Context context) {
        int gdprDataLevel = ATSDK.getGDPRDataLevel(context);
        DeveloperLog.LogD("[TopOnAdapter] updateGDPRConsent, GDPRDataLevel = " + gdprDataLevel);
        if (gdprDataLevel == 1) {
            DravivanAds.setGDPRConsent(false);
        }
    }
}
