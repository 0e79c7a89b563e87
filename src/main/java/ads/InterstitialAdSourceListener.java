/*
 * Receives per-source status callbacks from the ad SDK for one interstitial placement and turns
 * them into log lines and statistics events. Each callback reads the tag and placementId from the
 * InterstitialAdapter given at construction, so one listener serves one adapter. Bidding and
 * load-failure callbacks only log. An attempt and a filled load also send an event through
 * Statistics.INSTANCE as a flat array of alternating key and value strings. A null ATAdInfo does
 * not throw here: the firm id falls back to 0, and the network name and ad description fall back
 * to an empty string.
 */
package ads;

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

public final class InterstitialAdSourceListener implements ATAdSourceStatusListener {
    /**
     * Supplies the log tag and the placement id written into every event; it is set once in the
     * constructor.
     */
    public final InterstitialAdapter adapter;

    public InterstitialAdSourceListener(InterstitialAdapter interstitialAdapter) {
        this.adapter = interstitialAdapter;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        InterstitialAdapter interstitialAdapter = this.adapter;
        StringFormatter.concatWithInfo("onAdSourceAttempt, ", aTAdInfo, interstitialAdapter.getTag());
        Statistics statistics = Statistics.INSTANCE;
        // Ten slots hold five key/value pairs in order: placement type, placement id, firm id,
        // network name and big_loop.
        String[] strArr = new String[10];
        strArr[0] = "ad_placement";
        strArr[1] = "interstitial";
        strArr[2] = "ad_placementID";
        strArr[3] = interstitialAdapter.placementId;
        strArr[4] = "network_firm_id";
        // With a null aTAdInfo this becomes "0", so the slot still holds a numeric string.
        strArr[5] = String.valueOf(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        strArr[6] = "networkName";
        String networkName = aTAdInfo != null ? aTAdInfo.getNetworkName() : null;
        // An empty string rather than null keeps every value slot non-null.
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
        StringFormatter.concatWithInfo("onAdSourceBiddingFail, ", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceBiddingFilled, ", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceLoadFail, ", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
        Object obj;
        CoroutineScope scope = KeyboardLogUtil.scope;
        InterstitialAdapter interstitialAdapter = this.adapter;
        FragmentUtils.logWithString("onAdSourceLoadFilled, ", aTAdInfo != null ? aTAdInfo.getNetworkName() : null, interstitialAdapter.getTag());
        // toString runs inside try, so a description that throws cannot stop the event; if it
        // throws, obj becomes a Result.Failure and is replaced by "" below.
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
        // After this check obj is always a String, so the cast into slot 11 holds.
        if (obj instanceof Result.Failure) {
            obj = "";
        }
        Statistics statistics = Statistics.INSTANCE;
        // Twelve slots: the same five pairs as an attempt, plus ad_info with the ad description.
        String[] strArr = new String[12];
        strArr[0] = "ad_placement";
        strArr[1] = "interstitial";
        strArr[2] = "ad_placementID";
        strArr[3] = interstitialAdapter.placementId;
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
