/*
 * Listens to the per-ad-source status callbacks of one interstitial show and reports two of them
 * to Statistics. A source attempt sends event HGU_002 and a filled load sends HGU_003. Both events
 * carry the interstitial placement id read from AppPreferences.initConfig, the network firm id and
 * name, and the showId given at construction, which ties each event to its show. The bidding
 * callbacks and the load-fail callback only write a log line under the tag InterstitialAd.
 */
package ad.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.AdvertiseInterstitial;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import app.hybrid.StringFormatter;
import app.launch.AppPreferences;
import app.log.Logger2;
import kotlin.Result;
import kotlin.ResultKt;

public final class InterstitialAdStatusListener implements ATAdSourceStatusListener {
    /**
     * Passed through unchanged as the show_id value of both events this listener sends.
     */
    public final String showId;

    public InterstitialAdStatusListener(String showId) {
        this.showId = showId;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceAttempt, ", adInfo, "InterstitialAd");
        Statistics statistics = Statistics.INSTANCE;
        InitConfigResponse initConfig = AppPreferences.initConfig;
        Advertise appAdsConf;
        AdvertiseInterstitial interstitial;
        String placementId;
        // Configured interstitial placement, with a fallback
        if (initConfig == null || (appAdsConf = initConfig.getAppAdsConf()) == null
                || (interstitial = appAdsConf.getInterstitial()) == null
                || (placementId = interstitial.getPlacementId()) == null) {
            // Reached when any link of the chain is null. Each assignment inside the condition
            // runs only if the link before it was non-null. Java accepts placementId as definitely
            // assigned because either the whole chain set it or this branch does.
            placementId = "YOUR_DEFAULT_INTERSTITIAL_PLACEMENT_ID";
        }
        // A null adInfo reports firm id "0". Otherwise the SDK's integer id is turned into text,
        // so 8 becomes "8".
        String firmId = String.valueOf(adInfo != null ? adInfo.getNetworkFirmId() : 0);
        String networkName = adInfo != null ? adInfo.getNetworkName() : null;
        // Replaces a missing name with an empty string, so every value in the event array is a
        // non-null string.
        if (networkName == null) {
            networkName = "";
        }
        // The array alternates keys and values. It holds five pairs in ten slots, and ad_placement
        // is always the literal interstitial.
        statistics.onNlogStatEvent("HGU_002", new String[]{"ad_placement", "interstitial", "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName, "show_id", this.showId});
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingAttempt, ", adInfo, "InterstitialAd");
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingFail, ", adInfo, "InterstitialAd");
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingFilled, ", adInfo, "InterstitialAd");
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceLoadFail, ", adInfo, "InterstitialAd");
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        // Logs only the network name, not the whole ad info.
        StringFormatter.logPrefixed("onAdSourceLoadFilled, ", adInfo != null ? adInfo.getNetworkName() : null, "InterstitialAd");
        Object infoResult;
        // Guards toString so that an exception from the SDK object cannot abort the callback. A
        // throw becomes a Result failure, which is read below as an empty string. A null adInfo or
        // a null text also gives "".
        try {
            Result.Companion companion = Result.Companion;
            if (adInfo != null) {
                infoResult = adInfo.toString();
                if (infoResult == null) {
                    infoResult = "";
                }
            } else {
                infoResult = "";
            }
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            infoResult = ResultKt.createFailure(error);
        }
        // The cast holds because the non-failure path always stores a String.
        String adInfoText = (String) (infoResult instanceof Result.Failure ? "" : infoResult);
        Statistics statistics = Statistics.INSTANCE;
        InitConfigResponse initConfig = AppPreferences.initConfig;
        Advertise appAdsConf;
        AdvertiseInterstitial interstitial;
        String placementId;
        // Uses the same lookup and fallback as onAdSourceAttempt, reading initConfig again at the
        // time of the fill.
        if (initConfig == null || (appAdsConf = initConfig.getAppAdsConf()) == null
                || (interstitial = appAdsConf.getInterstitial()) == null
                || (placementId = interstitial.getPlacementId()) == null) {
            placementId = "YOUR_DEFAULT_INTERSTITIAL_PLACEMENT_ID";
        }
        String firmId = String.valueOf(adInfo != null ? adInfo.getNetworkFirmId() : 0);
        String networkName = adInfo != null ? adInfo.getNetworkName() : null;
        if (networkName == null) {
            networkName = "";
        }
        // Sends six pairs: the attempt event's five plus ad_info, which holds the ad's text form.
        statistics.onNlogStatEvent("HGU_003", new String[]{"ad_placement", "interstitial", "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName, "show_id", this.showId, "ad_info", adInfoText});
    }
}
