/*
 * Turns TopOn's win and loss notices for one placement and ad type into Dravivan bid events, with
 * prices in USD. On a win, it also tracks the nurl set through setNUrl if one is present. Display
 * notices are only logged.
 */
package com.dravivan.sdk.mediation.topon;

import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.report.AdReport;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.Map;

/**
 * Receives TopOn's bid outcome callbacks for one placement and ad type, and forwards them to
 * Dravivan reporting.
 */
public class CustomSDKBiddingNotice implements ATBiddingNotice {
    private String placementId;
    private int adType;
    /**
     * Starts empty, so no nurl is tracked unless setNUrl gives a non-empty value.
     */
    private String nUrl = "";

    public CustomSDKBiddingNotice(String placementId, int adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.USD;
    }

    @Override
    public void notifyBidDisplay(boolean win, double displayPrice) {
        DeveloperLog.LogD("[TopOnAdapter] notifyBidDisplay, isWinner = " + win + "  displayPrice = " + displayPrice );
    }

    @Override
    public void notifyBidLoss(String lossCode, double winnerPrice, Map<String, Object> extra) {
        DeveloperLog.LogD("[TopOnAdapter] notifyBidLoss, lossCode = " + lossCode + "  winPrice = " + winnerPrice );
        String lossReason = "other reason";

        // lossCode must not be null, since switching on a null String throws NullPointerException.
        // For example, "103" maps to "Loss with low price", and "5" keeps "other reason".
        switch (lossCode) {
            case "2":
                lossReason = "Loss with no ad";
                break;
            case "102":
            case "103":
                //loss with low price ad
                lossReason = "Loss with low price";
                break;
        }

        AdsUtil.reportEventWithAdapterBidLoss(placementId,
                adType,
                "top_on",
                winnerPrice,
                lossReason);
    }

    /**
     * Must be called before notifyBidWin for the win to be tracked with this URL.
     */
    public void setNUrl(String nUrl) {
        this.nUrl = nUrl;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        DeveloperLog.LogD("[TopOnAdapter] notifyBidWin, costPrice = " + costPrice + "  secondPrice = " + secondPrice );

        // A null or empty nurl skips tracking, but the win event is still reported.
        if (!TextUtils.isEmpty(nUrl)){
            AdReport.reportTrack(nUrl, "nurl_report", null);
        }
        AdsUtil.reportEventWithAdapterBidWin(placementId,
                adType,
                "top_on",
                costPrice,
                secondPrice);
    }
}
