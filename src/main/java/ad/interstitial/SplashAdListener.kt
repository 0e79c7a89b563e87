/*
 * Drives the splash ad screen from the ad SDK's callbacks. Load and timeout results go to the
 * activity's onSplashAdLoaded, a shown ad cancels the show timeout and hides the splash view, and
 * a dismiss or load failure can hand control back through adInit. Each event is logged and sent as
 * a statistics event tagged with the activity's showId. The LongRef holders are shared with the
 * creator, which must set startTime and requestTime before loading, while this listener writes
 * loadedTime and shownTime. AppPreferences.defaultEnabled picks the reported launch type: 1 with
 * placement splash when true, otherwise 2 with splash_hot.
 */
package ad.interstitial

import app.adinit.AdLauncher
import app.analytics.AdImpressionEvent
import app.analytics.AdReporter
import app.analytics.EventTypeB
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.rating.RatingPopupChain
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.AdActivity
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.MainThreadUtil
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.nlog.statistics.Statistics
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class SplashAdListener(
    val loadedTime: Ref.LongRef,
    val startTime: Ref.LongRef,
    val activity: AdActivity,
    val placementId: String,
    val shownTime: Ref.LongRef,
    val requestTime: Ref.LongRef
) : ATSplashAdListener {

    /**
     * Reported as a timeout even when the ad is ready, since isReady is only logged. The cost is
     * loadedTime minus startTime, so 1000 and 4000 give 3000 ms.
     */
    override fun onAdLoadTimeout() {
        loadedTime.element = System.currentTimeMillis()
        val loadCost = loadedTime.element - startTime.element
        val atSplashAd = activity.splashAd
        val isAdReady = atSplashAd?.isAdReady()
        val str = "SplashAd"
        LogUtil2.log(str, "onAdLoadTimeout. isReady = " + isAdReady + ". cost = " + loadCost)
        activity.onSplashAdLoaded(true, placementId, loadCost)
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        loadedTime.element = System.currentTimeMillis()
        val loadCost = loadedTime.element - startTime.element
        val str = "SplashAd"
        LogUtil2.log(str, "onAdLoaded  isTimeout=" + isTimeout + ",cost :" + loadCost)
        // Unlike the timeout path, this passes the SDK's own isTimeout flag through.
        activity.onSplashAdLoaded(isTimeout, placementId, loadCost)
    }

    override fun onAdShow(atAdInfo: ATAdInfo?) {
        // Cancels the pending show timeout so it cannot fire after the ad appeared; this runs even
        // when the activity is already destroyed.
        MainThreadUtil.mainHandler.removeCallbacks(activity.showTimeoutRunnable)
        shownTime.element = System.currentTimeMillis()
        val str = "SplashAd"
        LogUtil2.log(str, "onAdShow totalCost :" + (shownTime.element - requestTime.element) + "，atAdInfo=" + atAdInfo)
        activity.isAdShown = true
        // On a destroyed activity the view update, the preload and all impression events are
        // skipped, but the rating mark and revenue report below still run.
        if (!BaseUtilConfig.isActivityDestroyed(activity)) {
            val initConfig = AppPreferences.initConfig
            if (initConfig != null) {
                val appSwitchConfig = initConfig.appSwitchConfig
                // A missing switch config does not trigger the preload; only an explicit false
                // does.
                if (appSwitchConfig != null && !appSwitchConfig.preloadAdOnAdDismiss) {
                    LogUtil2.log(str, "onAdShow preloadAdOnAdDismiss false,preloadHotLaunchAd")
                    AdsManager.preloadHotLaunchAd(ServiceLocator.getAppContext())
                }
            }
            val it = activity.splashView
            if (it != null) {
                // Visibility 8 hides the splash view so it does not cover the shown ad.
                it.visibility = 8
            }
            // A null atAdInfo becomes the text null here, because Kotlin's toString accepts a null
            // receiver.
            val info = runCatching { atAdInfo.toString() }.getOrDefault("")
            val str2 = "app_active_type"
            val str3 = "2"
            val defaultEnabled = AppPreferences.defaultEnabled
            Statistics.onNlogStatEvent(
                "HGU_004",
                str2, if (defaultEnabled) "1" else str3,
                "ad_placement", if (defaultEnabled) "splash" else "splash_hot",
                "ad_placementID", placementId,
                "ad_info", info,
                "show_id", activity.showId,
                "big_loop", "0"
            )
            val defaultEnabled1 = AppPreferences.defaultEnabled
            Statistics.onNlogStatEvent(
                "HGU_104",
                str2, if (defaultEnabled1) "1" else str3,
                "ad_placement", if (defaultEnabled1) "splash" else "splash_hot",
                "ad_placementID", placementId,
                "times", (shownTime.element - requestTime.element).toString(),
                "show_id", activity.showId,
                "big_loop", "0"
            )
            // The impression value falls back to 0.0, and the id and currency to empty strings,
            // when atAdInfo is null.
            AdReporter.dispatchEvent(
                listOf(EventTypeB.SECOND),
                AdImpressionEvent.INSTANCE,
                JSONObject().apply {
                    put("ad_placementID", atAdInfo?.placementId ?: "")
                    put("currency", atAdInfo?.currency ?: "")
                    put("value", atAdInfo?.publisherRevenue ?: 0.0)
                }
            )
        }
        // Runs for every shown ad, but revenue is reported only when the SDK supplied ad info.
        RatingPopupChain.markWatchedAd()
        if (atAdInfo != null) {
            AdLauncher.reportAdRevenue(atAdInfo)
        }
    }

    override fun onAdClick(atAdInfo: ATAdInfo?) {
        LogUtil2.log("SplashAd", "onAdClick atAdInfo=" + atAdInfo)
        val defaultEnabled = AppPreferences.defaultEnabled
        Statistics.onNlogStatEvent(
            "HGU_005",
            "app_active_type", if (defaultEnabled) "1" else "2",
            "ad_placement", if (defaultEnabled) "splash" else "splash_hot",
            "ad_placementID", placementId,
            "show_id", activity.showId,
            "big_loop", "0"
        )
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        val str = "big_loop"
        val str2 = "1"
        val str3 = "2"
        var z = false
        val str4 = "SplashAd"
        LogUtil2.log(str4, "onAdDismiss atAdInfo=" + atAdInfo + ", splashAdExtraInfo=" + atSplashAdExtraInfo)
        LogUtil2.log(str4, "onAdDismiss splashAdExtraInfo?.dismissType :" + atSplashAdExtraInfo?.dismissType)
        // Stores -1 when the extra info or its dismissType is null.
        activity.dismissType = atSplashAdExtraInfo?.dismissType ?: -1
        // adInit runs only when the tracked main activity is a MainActivity, this activity is
        // alive and at least one activity is in the foreground; otherwise only the event is sent.
        // That event always reports ad_close_type 1, and a null dismissType is sent as the text
        // null.
        if (ActivityTracker.getMainActivity() is MainActivity) {
            if (!BaseUtilConfig.isActivityDestroyed(activity)) {
                if (ActivityTracker.foregroundActCount > 0) {
                    z = true
                }
                if (z) {
                    activity.adInit()
                }
            }
        }
        val str5 = "ad_close_type"
        val str6 = "dismissType"
        val defaultEnabled = AppPreferences.defaultEnabled
        Statistics.onNlogStatEvent(
            "HGU_006",
            "app_active_type", if (defaultEnabled) str2 else str3,
            str5, str2,
            "ad_placement", if (defaultEnabled) "splash" else "splash_hot",
            "ad_placementID", placementId,
            str6, atSplashAdExtraInfo?.dismissType.toString(),
            "show_id", activity.showId,
            str, "0"
        )
    }

    override fun onNoAdError(adError: AdError?) {
        LogUtil2.log("SplashAd", "onNoAdError error=" + adError + ", fullErrorInfo=" + adError?.fullErrorInfo)
        // Nothing happens on a destroyed activity, not even the failure event. Otherwise the
        // screen moves on, a hot-launch ad is preloaded and the manager is told the show failed.
        if (!BaseUtilConfig.isActivityDestroyed(activity)) {
            activity.adInit()
            AdsManager.preloadHotLaunchAd(ServiceLocator.getAppContext())
            AdsManager.splashAdShowFailed()
            val defaultEnabled = AppPreferences.defaultEnabled
            Statistics.onNlogStatEvent(
                "HGU_101",
                "app_active_type", if (defaultEnabled) "1" else "2",
                "ad_placement", if (defaultEnabled) "splash" else "splash_hot",
                "ad_placementID", placementId,
                "error", adError?.fullErrorInfo ?: "",
                "show_id", activity.showId,
                "big_loop", "0"
            )
        }
    }
}
