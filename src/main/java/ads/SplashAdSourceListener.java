/*
 * Reports per-source status of a splash placement from the ad SDK as log lines and statistics
 * events, like the other source listeners. It adds an app active type from SplashAdapter and reads
 * the placement name from the adapter instead of using a fixed string. Failure callbacks log
 * adError.getFullErrorInfo(), guarded against a null error. Attempts and filled loads send
 * key/value arrays to Statistics.INSTANCE. A null ATAdInfo yields firm id "0" and an empty network
 * name and description.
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

public final class SplashAdSourceListener implements ATAdSourceStatusListener {
    public final SplashAdapter adapter;

    public SplashAdSourceListener(SplashAdapter splashAdapter) {
        this.adapter = splashAdapter;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        SplashAdapter splashAdapter = this.adapter;
        StringFormatter.concatWithInfo("onAdSourceAttempt, adInfo=", aTAdInfo, splashAdapter.getTag());
        Statistics statistics = Statistics.INSTANCE;
        // Twelve slots, six pairs: app_active_type comes first, and the ad_placement value is read
        // from the adapter.
        String[] strArr = new String[12];
        strArr[0] = "app_active_type";
        strArr[1] = splashAdapter.getAppActiveType();
        strArr[2] = "ad_placement";
        strArr[3] = splashAdapter.getAdPlacementName();
        strArr[4] = "ad_placementID";
        strArr[5] = splashAdapter.placementId;
        strArr[6] = "network_firm_id";
        strArr[7] = String.valueOf(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        strArr[8] = "networkName";
        String networkName = aTAdInfo != null ? aTAdInfo.getNetworkName() : null;
        strArr[9] = networkName == null ? "" : networkName;
        strArr[10] = "big_loop";
        strArr[11] = "1";
        statistics.onNlogStatEvent("HGU_002", strArr);
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceBiddingAttempt, adInfo=", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        // The ternary keeps a null adError from throwing, and concatenation prints "null" for it.
        LogUtil2.log(this.adapter.getTag(), "onAdSourceBiddingFail, adInfo=" + aTAdInfo + ", error=" + adError + ", fullErrorInfo=" + (adError != null ? adError.getFullErrorInfo() : null));
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        StringFormatter.concatWithInfo("onAdSourceBiddingFilled, adInfo=", aTAdInfo, this.adapter.getTag());
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
        CoroutineScope scope = KeyboardLogUtil.scope;
        // This line logs only the full error info, not the adError's own text.
        LogUtil2.log(this.adapter.getTag(), "onAdSourceLoadFail, adInfo=" + aTAdInfo + ", fullErrorInfo=" + (adError != null ? adError.getFullErrorInfo() : null));
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
        Object obj;
        CoroutineScope scope = KeyboardLogUtil.scope;
        SplashAdapter splashAdapter = this.adapter;
        FragmentUtils.logWithString("onAdSourceLoadFilled, adInfo=", aTAdInfo != null ? aTAdInfo.getNetworkName() : null, splashAdapter.getTag());
        // A throwing toString yields a Result.Failure here, which becomes "" below.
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
        // This guarantees obj is a String for the cast into slot 13.
        if (obj instanceof Result.Failure) {
            obj = "";
        }
        Statistics statistics = Statistics.INSTANCE;
        // Fourteen slots: the attempt's six pairs plus ad_info.
        String[] strArr = new String[14];
        strArr[0] = "app_active_type";
        strArr[1] = splashAdapter.getAppActiveType();
        strArr[2] = "ad_placement";
        strArr[3] = splashAdapter.getAdPlacementName();
        strArr[4] = "ad_placementID";
        strArr[5] = splashAdapter.placementId;
        strArr[6] = "network_firm_id";
        strArr[7] = String.valueOf(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        strArr[8] = "networkName";
        String networkName = aTAdInfo != null ? aTAdInfo.getNetworkName() : null;
        strArr[9] = networkName != null ? networkName : "";
        strArr[10] = "big_loop";
        strArr[11] = "1";
        strArr[12] = "ad_info";
        strArr[13] = (String) obj;
        statistics.onNlogStatEvent("HGU_003", strArr);
    }
}
