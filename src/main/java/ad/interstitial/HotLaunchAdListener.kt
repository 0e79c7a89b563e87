/*
 * Listens to a hot-launch splash ad and turns its load results into log lines and statistics
 * events; it never shows or dismisses anything itself. The three Ref holders are shared with
 * whoever creates the listener. onAdLoaded writes the load moment into loadStartTime and reads
 * requestTime and the ad reference. The caller must therefore set requestTime before loading
 * starts, and fill ad if ad info is to be reported.
 */
package ad.interstitial

import app.chat.LogUtil2
import app.launch.AppPreferences
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.dradenor.nlog.statistics.Statistics
import kotlin.jvm.internal.Ref

class HotLaunchAdListener(
    val loadStartTime: Ref.LongRef,
    val requestTime: Ref.LongRef,
    val ad: Ref.ObjectRef<ATSplashAd?>
) : ATSplashAdListener {

    override fun onAdClick(atAdInfo: ATAdInfo?) {
        LogUtil2.log("AdsManager", "preloadHotLaunchAd onAdClick atAdInfo=" + atAdInfo)
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        LogUtil2.log("AdsManager", "preloadHotLaunchAd onAdDismiss atAdInfo=" + atAdInfo + ", splashAdExtraInfo=" + atSplashAdExtraInfo)
    }

    override fun onAdLoadTimeout() {
        LogUtil2.log("AdsManager", "preloadHotLaunchAd onAdLoadTimeout")
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // Overwrites the shared loadStartTime with the moment the ad loaded, and the reported cost
        // is that minus requestTime. For example, a request at 2000 ms and a load at 2350 ms give
        // 350.
        loadStartTime.element = System.currentTimeMillis()
        val str = "AdsManager"
        LogUtil2.log(str, "preloadHotLaunchAd onAdLoaded isTimeout=" + isTimeout + ",cost :" + (loadStartTime.element - requestTime.element))
        // Any exception while reading the top ad info, or a null ad, status or info, leaves
        // ad_info empty instead of failing the callback.
        val info = runCatching {
            ad.element?.checkAdStatus()?.getATTopAdInfo()?.toString() ?: ""
        }.getOrDefault("")
        val str3 = "2"
        val str4 = "big_loop"
        // Falls back to the literal HOT_LAUNCH_PLACEMENT_ID whenever the config, its ads section
        // or the hot launch entry is null.
        val adInfo = AppPreferences.initConfig?.appAdsConf?.hotLaunch?.hotPlacementId ?: "HOT_LAUNCH_PLACEMENT_ID"
        Statistics.onNlogStatEvent(
            "HGU_007",
            "app_active_type", str3,
            "ad_placement", "splash_hot",
            "ad_placementID", adInfo,
            "isOutTime", if (isTimeout) "1" else "0",
            str4, "0",
            "ad_info", info
        )
        val placementId = AppPreferences.initConfig?.appAdsConf?.hotLaunch?.hotPlacementId ?: "HOT_LAUNCH_PLACEMENT_ID"
        Statistics.onNlogStatEvent(
            "HGU_103",
            "app_active_type", str3,
            "ad_placement", "splash_hot",
            "ad_placementID", placementId,
            "times", (loadStartTime.element - requestTime.element).toString(),
            "isOutTime", if (isTimeout) "1" else "0",
            str4, "0"
        )
    }

    override fun onAdShow(atAdInfo: ATAdInfo?) {
        LogUtil2.log("AdsManager", "preloadHotLaunchAd onAdShow atAdInfo=" + atAdInfo)
    }

    override fun onNoAdError(adError: AdError?) {
        LogUtil2.log("AdsManager", "preloadHotLaunchAd onNoAdError error=" + adError + ", fullErrorInfo=" + adError?.fullErrorInfo)
        // Of the failure and outcome callbacks, only this one and onAdLoaded send statistics;
        // click, show, dismiss and timeout are only logged.
        val str = AppPreferences.initConfig?.appAdsConf?.hotLaunch?.hotPlacementId ?: "HOT_LAUNCH_PLACEMENT_ID"
        val tempStr = adError?.fullErrorInfo ?: ""
        Statistics.onNlogStatEvent(
            "HGU_101",
            "app_active_type", "2",
            "ad_placement", "splash_hot",
            "ad_placementID", str,
            "error", tempStr
        )
    }
}
