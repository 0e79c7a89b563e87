/*
 * Tracks one reward-ad show. The Idle state sets the shared rewarded flag, and a close state
 * reports that flag to the watch callback, so the close result is true only if Idle arrived before
 * it.
 */
package app.adinit

import app.ads.AdShowState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import kotlin.jvm.internal.Ref

/**
 * 激励广告展示状态回调。
 */
internal class RewardCloseCallback(
    private val mRewarded: Ref.BooleanRef,
    private val callback: IAdsManager.IOnWatchRewardAdCallback,
) : (ShowAdState) -> Unit {
    override fun invoke(state: ShowAdState) {
        if (state == AdShowState.Idle) {
            mRewarded.element = true
        } else if (state is ShowCloseState) {
            callback.onRewardAdClose(mRewarded.element)
        }
    }
}
