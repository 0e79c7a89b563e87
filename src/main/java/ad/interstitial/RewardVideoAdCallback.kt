/*
 * Receives rewarded video ad lifecycle callbacks and reports load success or failure to an
 * optional load callback. On load and on failure it also sends the same statistics events as the
 * interstitial listener, under the reward_video placement. The placement ID depends on adType: 0
 * selects a fixed ID, and any other value reads it from the init config. Load cost is loadedAt
 * minus requestedAt, both of them shared mutable holders. The playback, click, close and reward
 * callbacks only log.
 */
package ad.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref

class RewardVideoAdCallback(
    @JvmField val loadCallback: IAdsManager.ILoadCallback?,
    @JvmField val loadedAt: Ref.LongRef,
    @JvmField val requestedAt: Ref.LongRef,
    @JvmField val adType: Int,
    @JvmField val rewardVideoAd: ATRewardVideoAd
) : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() {
        // The caller is told first, so anything it runs happens before loadedAt is updated and
        // before the statistics are sent.
        loadCallback?.loadCallback(true)
        loadedAt.element = System.currentTimeMillis()
        LogUtil2.log("RewardAd", "onRewardedVideoAdLoaded,cost :${loadedAt.element - requestedAt.element}")
        // Any exception or null result while reading the top ad info gives an empty ad_info.
        val sb = runCatching { rewardVideoAd.checkAdStatus()?.getATTopAdInfo()?.toString() ?: "" }
        val xtra = sb.getOrDefault("")
        Statistics.onNlogStatEvent(
            "HGU_007",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            // Ad type 0 uses a fixed placement; other types read it from the init config.
            if (adType == 0) {
                "YOUR_FIXED_REWARDED_PLACEMENT_ID"
            } else {
                // If the config is missing, the fixed default string is used, so adType 1 with no
                // rewarded config sends that default.
                AppPreferences.initConfigResponse?.appAdsConf?.rewarded?.placementId
                    ?: "YOUR_DEFAULT_REWARDED_PLACEMENT_ID"
            },
            "big_loop",
            "0",
            "ad_info",
            xtra
        )
        // The cost is recomputed from the same two holders, so a request at 2000 and a load at
        // 2300 send a times value of 300.
        Statistics.onNlogStatEvent(
            "HGU_103",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            if (adType == 0) {
                "YOUR_FIXED_REWARDED_PLACEMENT_ID"
            } else {
                AppPreferences.initConfigResponse?.appAdsConf?.rewarded?.placementId
                    ?: "YOUR_DEFAULT_REWARDED_PLACEMENT_ID"
            },
            "times",
            (loadedAt.element - requestedAt.element).toString(),
            "big_loop",
            "0"
        )

    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        // A null load callback is skipped, and a non-null one gets false before logging. The error
        // value falls back to empty when fullErrorInfo is null.
        loadCallback?.loadCallback(false)
        LogUtil2.log("RewardAd", "onRewardedVideoAdFailed, $adError")
        Statistics.onNlogStatEvent(
            "HGU_101",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            if (adType == 0) {
                "YOUR_FIXED_REWARDED_PLACEMENT_ID"
            } else {
                AppPreferences.initConfigResponse?.appAdsConf?.rewarded?.placementId
                    ?: "YOUR_DEFAULT_REWARDED_PLACEMENT_ID"
            },
            "error",
            adError.fullErrorInfo ?: ""
        )

    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        LogUtil2.log("onRewardedVideoAdPlayStart, ", atAdInfo, "RewardAd")
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
        LogUtil2.log("onRewardedVideoAdPlayEnd, ", atAdInfo, "RewardAd")
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        LogUtil2.log("RewardAd", "onRewardedVideoAdPlayFailed, $adError, $atAdInfo")
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        LogUtil2.log("onRewardedVideoAdClosed, ", atAdInfo, "RewardAd")
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        LogUtil2.log("onRewardedVideoAdPlayClicked, ", atAdInfo, "RewardAd")

    }

    override fun onReward(atAdInfo: ATAdInfo) {
        LogUtil2.log("onReward ", atAdInfo, "RewardAd")
    }
}
