/*
 * Turns reward video callbacks from the ad SDK into log lines, states for a Function1 callback,
 * and two statistics events. The adapter gives the log tag and placement id. The callback receives
 * REWARDED, FAILED, or a success, close or click state. Play start sends its state and then event
 * HGU_021. Play end only logs and sends HGU_022. Load success and failure do nothing here.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import app.ads.AdShowState;
import app.ads.ShowCloseState;
import app.ads.ShowErrorState;
import app.ads.ShowSuccessState;

import app.chat.LogUtil2;

import doraemon.strings.FragmentUtils;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class RewardVideoListener implements ATRewardVideoListener {
    public final RewardVideoAdapter adapter;
    /**
     * Receives each show-phase state in the order the callbacks arrive.
     */
    public final Function1 callback;

    public RewardVideoListener(RewardVideoAdapter rewardVideoAdapter, Function1 function1) {
        this.adapter = rewardVideoAdapter;
        this.callback = function1;
    }

    @Override
    public final void onReward(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        FragmentUtils.logWithString("onReward. atAdInfo = ", aTAdInfo != null ? aTAdInfo.toString() : null, this.adapter.getTag());
        // The reward is sent as its own state, separate from the close state that
        // onRewardedVideoAdClosed sends.
        this.callback.invoke(AdShowState.REWARDED);
    }

    @Override
    public final void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        LogUtil2.log(this.adapter.getTag(), "onRewardedVideoAdClosed. atAdInfo = " + (aTAdInfo != null ? aTAdInfo.toString() : null));
        this.callback.invoke(new ShowCloseState(aTAdInfo, null));
    }

    @Override
    public final void onRewardedVideoAdFailed(AdError adError) {
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        LogUtil2.log(this.adapter.getTag(), "onRewardedVideoAdPlayClicked. atAdInfo = " + (aTAdInfo != null ? aTAdInfo.toString() : null));
        this.callback.invoke(new ShowErrorState(aTAdInfo));
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        RewardVideoAdapter rewardVideoAdapter = this.adapter;
        FragmentUtils.logWithString("onRewardedVideoAdPlayEnd. atAdInfo = ", aTAdInfo != null ? aTAdInfo.toString() : null, rewardVideoAdapter.getTag());
        // Two key/value pairs; unlike the play-start event, there is no big_loop entry.
        Statistics.INSTANCE.onNlogStatEvent("HGU_022",
                new String[]{"ad_placement", "reward_video", "ad_placementID", rewardVideoAdapter.placementId});
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        FragmentUtils.logWithString("onRewardedVideoAdPlayFailed. atAdInfo = ", aTAdInfo != null ? aTAdInfo.toString() : null, this.adapter.getTag());
        // Neither the AdError nor the ad info reaches the callback; only FAILED is sent.
        this.callback.invoke(AdShowState.FAILED);
    }

    @Override
    public final void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        RewardVideoAdapter rewardVideoAdapter = this.adapter;
        LogUtil2.log(rewardVideoAdapter.getTag(), "onRewardedVideoAdPlayStart. atAdInfo = " + (aTAdInfo != null ? aTAdInfo.toString() : null));
        // The callback runs first, then a three-pair event including big_loop is recorded.
        this.callback.invoke(new ShowSuccessState(aTAdInfo));
        Statistics.INSTANCE.onNlogStatEvent("HGU_021",
                new String[]{"ad_placement", "reward_video", "ad_placementID", rewardVideoAdapter.placementId, "big_loop", "1"});
    }
}
