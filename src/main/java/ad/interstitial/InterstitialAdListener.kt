/*
 * Shows an interstitial ad as soon as it loads, unless AdsManager already marks one as showing,
 * and reports load, failure, click, show and close events to Statistics, tagged with the show id
 * and placement id. Timing values are shared with the caller through Ref.LongRef holders. The
 * caller must set requestTime and startTime before these callbacks run, because the load and show
 * durations subtract them. The AdsManager.interAdShowing flag is set when an ad is loaded and
 * shown, and cleared on close. A failed load schedules another preload after one second.
 */
package ad.interstitial

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import com.dradenor.nlog.statistics.Statistics
import app.analytics.AdImpressionEvent
import app.analytics.AdReporter
import app.analytics.EventTypeB
import app.launch.ActivityTracker
import app.launch.AppPreferences
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The Ref.LongRef parameters are mutable holders, so timestamps written here are visible to
 * whoever holds the same Ref, and values the caller sets are read here.
 */
class InterstitialAdListener(
    private val interstitialAd: ATInterstitial,
    private val showId: String,
    private val activity: Activity,
    private val loadedTime: Ref.LongRef,
    private val requestTime: Ref.LongRef,
    private val showTime: Ref.LongRef,
    private val startTime: Ref.LongRef,
    private val callback: IAdsManager.IInterstitialAdCallback?
) : ATInterstitialListener
{
	override fun onInterstitialAdLoaded()
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdLoaded , interAdShowing=${AdsManager.interAdShowing}" }
		// The flag keeps a second interstitial off screen while one is showing. When it is already
		// true, this ad is not shown, but the events below are still reported.
		if (!AdsManager.interAdShowing)
		{
			AdsManager.interAdShowing = true
			AdsManager.uploadCallAdShow(interstitialAd.checkAdStatus(), "interstitial", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", showId)
			interstitialAd.show(activity)
			KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdLoaded show" }
		}
		// loadedTime is stamped after the show call. HGU_103 reports load latency: requestTime
		// 1000 and loadedTime 1800 give "800".
		loadedTime.element = System.currentTimeMillis()
		// runCatching stops a throwing checkAdStatus or toString from aborting the callback, and
		// the ad info falls back to an empty string.
		Statistics.onNlogStatEvent("HGU_007", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "show_id", showId, "big_loop", "0", "ad_info", runCatching { interstitialAd.checkAdStatus()?.atTopAdInfo?.toString() ?: "" }.getOrDefault(""))
		Statistics.onNlogStatEvent("HGU_103", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "times", "${loadedTime.element - requestTime.element}", "show_id", showId, "big_loop", "0")
	}

	override fun onInterstitialAdLoadFail(adError: AdError?)
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdLoadFail, ${adError}" }
		// The retry runs on the main thread after 1000 ms, and only if a main activity is tracked
		// at that moment. Otherwise no preload happens.
		MainThreadUtil.postDelayedOnMainThread(1000L, Runnable { ActivityTracker.getMainActivity()?.let { AdsManager.preloadInterstitialAd(it) } })
		Statistics.onNlogStatEvent("HGU_101", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "error", adError?.fullErrorInfo ?: "", "show_id", showId)
	}

	override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?)
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdClicked, $atAdInfo" }
		Statistics.onNlogStatEvent("HGU_005", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "show_id", showId, "big_loop", "0")
	}

	override fun onInterstitialAdShow(atAdInfo: ATAdInfo?)
	{
		// Both the logged totalCost and HGU_104 measure from startTime rather than requestTime.
		showTime.element = System.currentTimeMillis()
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdShow, totalCost :${showTime.element - startTime.element} ," + atAdInfo }
		// This ban is lifted by banSplash(false) in onInterstitialAdClose.
		AdsManager.banSplash(true)
		AdsManager.onInterstitialAdShow(true)
		// The next interstitial is preloaded while this one is on screen.
		ActivityTracker.getMainActivity()?.let { AdsManager.preloadInterstitialAd(it) }
		callback?.onShow(atAdInfo)
		// When atAdInfo is null, the placement id and currency become empty strings and the
		// revenue becomes 0.0.
		AdReporter.dispatchEvent(listOf(EventTypeB.SECOND), AdImpressionEvent.INSTANCE, JSONObject().put("ad_placementID", atAdInfo?.placementId ?: "").put("currency", atAdInfo?.currency ?: "").put("value", atAdInfo?.publisherRevenue ?: 0.0))
		Statistics.onNlogStatEvent("HGU_004", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "ad_info", runCatching { atAdInfo.toString() }.getOrDefault(""), "show_id", showId, "big_loop", "0")
		Statistics.onNlogStatEvent("HGU_104", "ad_placement", "interstitial", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "times", "${showTime.element - startTime.element}", "show_id", showId, "big_loop", "0")
	}

	override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?)
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdVideoStart, $atAdInfo" }
	}

	override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?)
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdVideoEnd, $atAdInfo" }
	}

	override fun onInterstitialAdVideoError(adError: AdError?)
	{
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdVideoError, $adError" }
	}

	override fun onInterstitialAdClose(atAdInfo: ATAdInfo?)
	{
		// Clearing interAdShowing lets the next onInterstitialAdLoaded show its ad. If close never
		// arrives, later loaded ads are not shown.
		AdsManager.banSplash(false)
		AdsManager.interAdShowing = false
		KeyboardLogUtil.scope.i("InterstitialAd") { "onInterstitialAdClose, $atAdInfo" }
		callback?.onClose()
		Statistics.onNlogStatEvent("HGU_006", "ad_placement", "interstitial", "ad_close_type", "1", "ad_placementID", AppPreferences.initConfig?.appAdsConf?.interstitial?.placementId ?: "YOUR_INTERSTITIAL_PLACEMENT_ID", "show_id", showId, "big_loop", "0")
	}
}
