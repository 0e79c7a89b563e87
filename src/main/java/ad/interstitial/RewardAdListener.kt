/*
 * Receives reward video events for one request and shows the ad as soon as it is loaded and ready.
 * It reports each stage to Statistics with the given placement, show id and a placement id. The
 * LongRef arguments are timing boxes shared with the caller: the load and play-start times are
 * written here, then differenced with the request and play-end times to report durations. The
 * reward flag kept in AdsManager is set when the reward is granted, handed to the callback when
 * the ad closes, then cleared.
 */
package ad.interstitial

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import app.core.ServiceLocator
import kotlin.jvm.internal.Ref
import util.toRewardPlacementId

/**
 * ATRewardVideoListener
 */
class RewardAdListener(
    private val loadTiming: Ref.LongRef,
    private val rewardVideoAd: ATRewardVideoAd?,
    private val placement: String,
    private val adType: Int,
    private val showId: String?,
    private val activity: Activity,
    private val requestTiming: Ref.LongRef,
    private val playStartTiming: Ref.LongRef,
    private val playEndTiming: Ref.LongRef,
    private val callback: IAdsManager.IOnWatchRewardAdCallback,
) : ATRewardVideoListener {

    override fun onRewardedVideoAdLoaded() {
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdLoaded")
        val nowTime = System.currentTimeMillis()
        // Stores the load time in the shared box so HGU_103 below can report load minus request
        // time; for example, a request at 1000 ms and a load at 1800 ms gives 800.
        loadTiming.element = nowTime
        rewardVideoAd?.let {
            if (it.checkAdStatus()?.isReady == true) {
                // Placement id rule used here and in most events: adType 0 takes the fixed reward
                // id. Any other type takes the configured rewarded placement id, or the default id
                // when the config, its ads section or the id is null.
                AdsManager.uploadCallAdShow(
                    it.checkAdStatus(), placement,
                    if (adType == 0) {
                        "YOUR_REWARD_PLACEMENT_ID"
                    } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                        ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID", showId
                )
                it.show(activity)
            }
        }

        // Reading the top ad info may throw or yield null, and either way an empty string is
        // reported instead.
        val adInfo = runCatching {
            rewardVideoAd?.checkAdStatus()?.atTopAdInfo?.toString() ?: ""
        }.getOrElse { "" }

        // HGU_007 is sent whether or not the ad was ready and shown.
        Statistics.onNlogStatEvent(
            "HGU_007",
            "ad_placement",
            placement,
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID",
            "show_id", showId,
            "big_loop", "0",
            "ad_info", adInfo,
        )
        Statistics.onNlogStatEvent(
            "HGU_103",
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID",
            "times", (loadTiming.element - requestTiming.element).toString(),
            "show_id", showId,
            "big_loop", "0"
        )
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdFailed, $adError")
        // A load failure only reports HGU_101 with the full error info, or an empty string.
        // Nothing here notifies the callback.
        Statistics.onNlogStatEvent(
            "HGU_101",
            "ad_placement",
            placement,
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID",
            "error", adError.fullErrorInfo ?: "",
            "show_id", showId
        )
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        KeyboardLogUtil.i("RewardAd", "onReward, $atAdInfo")
        // Only sets the flag; the callback learns of the reward when the ad closes.
        AdsManager.getReward = true
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        val time1 = System.currentTimeMillis()
        // Written before reporting, so HGU_104 gives the play start minus the caller's
        // playEndTiming value.
        playStartTiming.element = time1
        KeyboardLogUtil.i(
            "RewardAd",
            "onRewardedVideoAdPlayStart,totalCost :" + (time1 - playEndTiming.element) + " $atAdInfo"
        )

        AdsManager.banSplash(true)

        val adInfoStr = runCatching {
            atAdInfo.toString()
        }.getOrElse { "" }
        // These play-start events take the placement id from toRewardPlacementId rather than the
        // inline rule used elsewhere.
        Statistics.onNlogStatEvent(
            "HGU_004",
            "ad_placement",
            placement,
            "ad_placementID",
            adType.toRewardPlacementId(),
            "ad_info", adInfoStr,
            "show_id", showId,
            "big_loop", "0"
        )
        Statistics.onNlogStatEvent(
            "HGU_021",
            "ad_placement",
            placement,
            "ad_placementID",
            adType.toRewardPlacementId(),
            "show_id", showId,
            "big_loop", "0"
        )
        Statistics.onNlogStatEvent(
            "HGU_104",
            "ad_placementID",
            adType.toRewardPlacementId(), "times",
            (playStartTiming.element - playEndTiming.element).toString(),
            "show_id", showId,
            "big_loop", "0"
        )
        // After reporting, a new reward ad is preloaded with the app context, 0 and null,
        // regardless of this listener's adType.
        AdsManager.preloadRewardAd(ServiceLocator.appContext, 0, null)
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        // A play failure is only logged: no statistic is sent and the callback is not invoked.
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdPlayFailed, $adError, $atAdInfo")
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdPlayClicked, $atAdInfo")
        Statistics.onNlogStatEvent(
            "HGU_005",
            "ad_placement",
            placement,
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID",
            "show_id", showId,
            "big_loop", "0"
        )
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdPlayEnd, $atAdInfo")
        Statistics.onNlogStatEvent(
            "HGU_022",
            "ad_placement",
            placement,
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID",
            "show_id", showId
        )
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        KeyboardLogUtil.i("RewardAd", "onRewardedVideoAdClosed, $atAdInfo")
        // The flag is read before it is reset, so the callback gets true only if onReward ran
        // since the last close. Clearing it keeps it from carrying into the next ad.
        callback.onRewardAdClose(AdsManager.getReward)
        AdsManager.getReward = false
        // The close type is always reported as "1" from this path.
        Statistics.onNlogStatEvent(
            "HGU_006",
            "ad_placement",
            placement,
            "ad_close_type",
            "1",
            "ad_placementID",
            if (adType == 0) {
                "YOUR_REWARD_PLACEMENT_ID"
            } else {
                AppPreferences.initConfig?.appAdsConf?.rewarded?.placementId
                    ?: "YOUR_DEFAULT_REWARD_PLACEMENT_ID"
            },
            "show_id", showId,
            "big_loop", "0",
        )
    }

}
