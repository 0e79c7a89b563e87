/*
 * Reward video implementation of AdAdapter, built the same way as the interstitial one.
 * createRewardVideoAd builds a new ATRewardVideoAd from the stored context and placement on every
 * call, so readiness checks, load and show each use their own object. load wires a timing-aware
 * load listener and a source listener, stamps the request time and starts loading; show wires a
 * listener around the state callback and shows the ad in the activity.
 */
package ads

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.dradenor.nlog.statistics.Statistics
import kotlin.jvm.internal.Ref
import app.ads.AdShowState
import ad.pricing.AdLoadListener

class RewardVideoAdapter(
    context: ContextWrapper,
    adPlacementId: String
) : AdAdapter(context, adPlacementId) {

    override fun getTopAdInfo(): ATAdInfo? {
        return createRewardVideoAd().checkAdStatus()?.aTTopAdInfo
    }

    override fun isReady(): Boolean {
        return createRewardVideoAd().checkAdStatus()?.isReady ?: false
    }

    override fun load(loadAdListener: AdLoadListener) {
        val requestTimeRef = Ref.LongRef()
        val loadedTimeRef = Ref.LongRef()

        val rewardVideoAd = createRewardVideoAd()

        rewardVideoAd.setAdListener(
            RewardVideoAdListener(
                loadedTimeRef,
                requestTimeRef,
                this,
                rewardVideoAd,
                loadAdListener
            )
        )
        rewardVideoAd.setAdSourceStatusListener(RewardVideoAdSourceListener(this))

        // The request time is set before load() so the listener's cost subtraction does not start
        // from an unset value if the SDK reports right away.
        requestTimeRef.element = System.currentTimeMillis()
        Statistics.onNlogStatEvent(
            "HGU_0011", "ad_placement",
            "reward_video",
            "ad_placementID",
            placementId,
            "big_loop",
            "1"
        )
        rewardVideoAd.load()
    }

    override fun show(activity: Activity, container: ViewGroup?, showAdStateListener: (state: AdShowState) -> Unit) {
        val rewardVideoAd = createRewardVideoAd()
        // The container argument is not used for this ad type.
        rewardVideoAd.setAdListener(RewardVideoListener(this, showAdStateListener))
        rewardVideoAd.show(activity)
    }

    private fun createRewardVideoAd(): ATRewardVideoAd {
        // Falls back to the default placement when none is configured
        val id = if (placementId.isBlank()) {
            "YOUR_REWARD_VIDEO_PLACEMENT_ID"
        } else placementId
        return ATRewardVideoAd(context, id)

    }
}
