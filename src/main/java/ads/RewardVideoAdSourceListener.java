/*
 * Reports per-source status of one reward video placement from the ad SDK as log lines and
 * statistics events, following the same pattern as the interstitial source listener. The
 * RewardVideoAdapter passed in supplies the tag and placementId for every callback. Unlike the
 * interstitial version, bidding and load failures log the AdError text through LogUtil2. An
 * attempt and a filled load send key/value arrays to Statistics.INSTANCE, with firm id "0" and
 * empty strings when ATAdInfo is null.
 */
package ads;

import app.chat.LogUtil2;
import app.hybrid.StringFormatter;

import kotlin.Result;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import doraemon.strings.FragmentUtils;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class RewardVideoAdSourceListener implements ATAdSourceStatusListener {
    /**
     * Source of the log tag and placement id; it is fixed for the listener's lifetime.
     */
    public final RewardVideoAdapter adapter;

    public RewardVideoAdSourceListener(RewardVideoAdapter rewardVideoAdapter) {
        this.adapter = rewardVideoAdapter;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        RewardVideoAdapter rewardVideoAdapter = this.adapter;
        StringFormatter.concatWithInfo("onAdSourceAttempt, ", aTAdInfo, rewardVideoAdapter.getTag());
        Statistics statistics = Statistics.INSTANCE;
        // Ten slots, five pairs; only the placement type value differs from the interstitial
        // event.
        String[] strArr = new String[10];
        strArr[0] = "ad_placement";
        strArr[1] = "reward_video";
        strArr[2] = "ad_placementID";
        strArr[3] = rewardVideoAdapter.placementId;
        strArr[4] = "network_firm_id";
        // A null aTAdInfo gives "0" rather than a null value.
        strArr[5] = String.valueOf(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        strArr[6] = "networkName";
        String networkName = aTAdInfo != null ? aTAdInfo.getNetworkName() : null;
        strArr[7] = networkName == null ? "" : networkName;
        strArr[8] = "big_loop";
        strArr[9] = "1";
        statistics.onNlogStatEvent("HGU_002", strArr);
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceBiddingAttempt, ", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        // String concatenation renders a null aTAdInfo or adError as "null" rather than throwing.
        LogUtil2.log(this.adapter.getTag(), "onAdSourceBiddingFail, " + aTAdInfo + ", " + adError);
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceBiddingFilled, ", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        LogUtil2.log(this.adapter.getTag(), "onAdSourceLoadFail, " + aTAdInfo + ", " + adError);
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
        Object obj;
        CoroutineScope scope = KeyboardLogUtil.scope;
        RewardVideoAdapter rewardVideoAdapter = this.adapter;
        FragmentUtils.logWithString("onAdSourceLoadFilled, ", aTAdInfo != null ? aTAdInfo.getNetworkName() : null, rewardVideoAdapter.getTag());
        // Guards toString so any throwable becomes a Result.Failure; that failure is turned into
        // "" just below.
        try {
            Result.Companion companion = Result.Companion;
            obj = aTAdInfo != null ? aTAdInfo.toString() : null;
            if (obj == null) {
                obj = "";
            }
        } catch (Throwable throwable) {
            Result.Companion companion2 = Result.Companion;
            obj = ResultKt.createFailure(throwable);
        }
        // This ensures obj is a String before the cast into slot 11.
        if (obj instanceof Result.Failure) {
            obj = "";
        }
        Statistics statistics = Statistics.INSTANCE;
        // Twelve slots: the attempt's five pairs plus ad_info.
        String[] strArr = new String[12];
        strArr[0] = "ad_placement";
        strArr[1] = "reward_video";
        strArr[2] = "ad_placementID";
        strArr[3] = rewardVideoAdapter.placementId;
        strArr[4] = "network_firm_id";
        strArr[5] = String.valueOf(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        strArr[6] = "networkName";
        String networkName = aTAdInfo != null ? aTAdInfo.getNetworkName() : null;
        strArr[7] = networkName != null ? networkName : "";
        strArr[8] = "big_loop";
        strArr[9] = "1";
        strArr[10] = "ad_info";
        strArr[11] = (String) obj;
        statistics.onNlogStatEvent("HGU_003", strArr);
    }
}
