/*
 * Receives interstitial ad lifecycle callbacks, logs each one, and sends statistics events keyed
 * by the interstitial placement ID when a load succeeds or fails. The two timestamps are mutable
 * holders shared with whoever creates this listener. The listener writes loadedAt when the ad
 * loads and subtracts requestedAt from it, so requestedAt must be set before loading starts. The
 * show, click, close and video callbacks only log.
 */
package ad.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref

class InterstitialAdCallback(
    @JvmField val loadedAt: Ref.LongRef,
    @JvmField val requestedAt: Ref.LongRef,
    @JvmField val interstitialAd: ATInterstitial
) : ATInterstitialListener {
    override fun onInterstitialAdLoaded() {
        // This overwrites the shared holder, so a second load on the same listener replaces the
        // earlier time. For example, requestedAt 1000 and now 1450 give a cost of 450 in both the
        // log and the HGU_103 times value.
        loadedAt.element = System.currentTimeMillis()
        LogUtil2.log("InterstitialAd", "onInterstitialAdLoaded,cost :${loadedAt.element - requestedAt.element}")
        // An exception while reading the ad status, or a null status or top ad info, gives an
        // empty ad_info string, so the events are still sent.
        val sb = runCatching { interstitialAd.checkAdStatus()?.getATTopAdInfo()?.toString() ?: "" }
        val xtra = sb.getOrDefault("")
        Statistics.onNlogStatEvent(
            "HGU_007",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            AppPreferences.initConfigResponse?.appAdsConf?.interstitial?.placementId
                ?: "YOUR_DEFAULT_INTERSTITIAL_PLACEMENT_ID",
            "big_loop",
            "0",
            "ad_info",
            xtra
        )
        Statistics.onNlogStatEvent(
            "HGU_103",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            AppPreferences.initConfigResponse?.appAdsConf?.interstitial?.placementId
                ?: "YOUR_DEFAULT_INTERSTITIAL_PLACEMENT_ID",
            "times",
            (loadedAt.element - requestedAt.element).toString(),
            "big_loop",
            "0"
        )
    }

    override fun onInterstitialAdLoadFail(adError: AdError?) {
        LogUtil2.log("InterstitialAd", "onInterstitialAdLoadFail, $adError")
        // The error may be null, in which case the event carries an empty error value.
        Statistics.onNlogStatEvent(
            "HGU_101",
            "ad_placement",
            "interstitial",
            "ad_placementID",
            AppPreferences.initConfigResponse?.appAdsConf?.interstitial?.placementId
                ?: "YOUR_DEFAULT_INTERSTITIAL_PLACEMENT_ID",
            "error",
            adError?.fullErrorInfo ?: ""
        )
    }

    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
        LogUtil2.log("onInterstitialAdClicked, ", atAdInfo, "InterstitialAd")
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
        LogUtil2.log("onInterstitialAdShow, ", atAdInfo, "InterstitialAd")
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
        LogUtil2.log("onInterstitialAdClose, ", atAdInfo, "InterstitialAd")
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
        LogUtil2.log("onInterstitialAdVideoStart, ", atAdInfo, "InterstitialAd")
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
        LogUtil2.log("onInterstitialAdVideoEnd, ", atAdInfo, "InterstitialAd")
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        LogUtil2.log("InterstitialAd", "onInterstitialAdVideoError, $adError")
    }
}
