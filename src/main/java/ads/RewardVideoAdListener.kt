/*
 * Receives the reward video SDK's load callbacks for one RewardVideoAdapter.load call, passes the
 * outcome to the caller's AdLoadListener, and sends statistics events tagged "reward_video". It
 * shares two LongRef holders with the adapter, which writes the request time before loading; this
 * listener writes the load time and derives the cost from the pair. The playback, close, click and
 * reward callbacks are empty.
 */
package ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref
import ad.pricing.AdLoadListener

class RewardVideoAdListener(
    private val loadedTimeRef: Ref.LongRef,
    private val requestTimeRef: Ref.LongRef,
    private val adapter: RewardVideoAdapter,
    private val rewardVideoAd: ATRewardVideoAd,
    private val loadListener: AdLoadListener,
) : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() {
        loadedTimeRef.element = System.currentTimeMillis()
        // Cost is in milliseconds; for example, a request stamped at 2000 and a load at 2600 give
        // 600, which is logged and sent as "600".
        val cost = loadedTimeRef.element - requestTimeRef.element
        LogUtil2.log(adapter.tag, "onRewardedVideoAdLoaded, cost :$cost")

        // The caller hears of success before any event is sent; a null status gives null top info,
        // and a null cache list becomes an empty one.
        loadListener.onLoadResult(
            isSuccess = true,
            isTimeout = false,
            topInfo = rewardVideoAd.checkAdStatus()?.aTTopAdInfo,
            errorInfo = null,
            allInfo = rewardVideoAd.checkValidAdCaches() ?: ArrayList()
        )
        Statistics.onNlogStatEvent(
            "HGU_007",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            adapter.placementId,
            "big_loop",
            "1"
        )
        Statistics.onNlogStatEvent(
            "HGU_1033",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            adapter.placementId,
            "times",
            cost.toString(),
            "big_loop",
            "1"
        )
    }

    override fun onRewardedVideoAdFailed(adError: AdError?) {
        // A failure carries the SDK error, null top info and an empty list; the error text falls
        // back to an empty string when the error is null.
        loadListener.onLoadResult(
            isSuccess = false,
            isTimeout = false,
            topInfo = null,
            errorInfo = adError,
            allInfo = ArrayList()
        )
        LogUtil2.log(adapter.tag, "onRewardedVideoAdFailed, $adError")
        Statistics.onNlogStatEvent(
            "HGU_101",
            "ad_placement",
            "reward_video",
            "ad_placementID",
            adapter.placementId,
            "error",
            adError?.getFullErrorInfo() ?: "",
            "big_loop",
            "1"
        )
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {}

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {}

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {}

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {}

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {}

    override fun onReward(atAdInfo: ATAdInfo) {}
}
