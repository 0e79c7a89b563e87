/*
 * Reports rewarded-video ad-source status without a show id. A source attempt sends Statistics
 * event HGU_002 and a filled load sends HGU_003. Both set ad_placement to reward_video and add a
 * placement id chosen by the type field, plus the network firm id and name. The filled event also
 * adds the ad info's text. Bidding attempts and fills are logged, and bidding and load failures go
 * to LogUtil2.logError, all under tag RewardAd.
 */
package ad.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.AdvertiseRewarded;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import app.chat.LogUtil2;
import app.hybrid.StringFormatter;
import app.launch.AppPreferences;
import app.log.Logger2;
import kotlin.Result;
import kotlin.ResultKt;

public final class RewardAdStatusListener implements ATAdSourceStatusListener {
    /**
     * Only compared with 0. Zero selects the fixed rewarded placement id, and any other value
     * selects the configured one or its fallback.
     */
    public final int type;

    public RewardAdStatusListener(int type) {
        this.type = type;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceAttempt, ", adInfo, "RewardAd");
        Statistics statistics = Statistics.INSTANCE;
        // Type 0 uses a fixed placement; otherwise the configured rewarded placement, with a fallback
        String placementId;
        if (this.type == 0) {
            placementId = "YOUR_REWARDED_PLACEMENT_ID";
        } else {
            // Walks initConfig, appAdsConf, rewarded and placementId in order. A null at any step
            // gives the default literal, so a missing config and a missing placement id report the
            // same value.
            InitConfigResponse initConfig = AppPreferences.initConfig;
            if (initConfig != null) {
                Advertise appAdsConf = initConfig.getAppAdsConf();
                if (appAdsConf != null) {
                    AdvertiseRewarded rewarded = appAdsConf.getRewarded();
                    if (rewarded != null) {
                        placementId = rewarded.getPlacementId();
                        if (placementId == null) {
                            placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                        }
                    } else {
                        placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                    }
                } else {
                    placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                }
            } else {
                placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
            }
        }
        // A null adInfo reports "0"; otherwise the SDK's integer id as text.
        String firmId = String.valueOf(adInfo != null ? adInfo.getNetworkFirmId() : 0);
        String networkName = adInfo != null ? adInfo.getNetworkName() : null;
        if (networkName == null) {
            networkName = "";
        }
        // Sends four pairs and no show_id, so these events cannot be matched to a show the way
        // PlacementAdStatusListener's events can.
        statistics.onNlogStatEvent("HGU_002", new String[]{"ad_placement", "reward_video", "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName});
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingAttempt, ", adInfo, "RewardAd");
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        // Concatenation renders a null adInfo or error as "null", so the line is always written.
        LogUtil2.logError("RewardAd", "onAdSourceBiddingFail, " + adInfo + ", " + error);
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingFilled, ", adInfo, "RewardAd");
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        LogUtil2.logError("RewardAd", "onAdSourceLoadFail, " + adInfo + ", " + error);
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        // Logs the network name only, not the full ad info.
        StringFormatter.logPrefixed("onAdSourceLoadFilled, ", adInfo != null ? adInfo.getNetworkName() : null, "RewardAd");
        Object infoResult;
        // Converts adInfo to text under a guard. A throw becomes a Result failure, and that
        // failure, like a null adInfo, ends as "".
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
        String placementId;
        // Uses the same placement rule as onAdSourceAttempt, re-read at fill time.
        if (this.type == 0) {
            placementId = "YOUR_REWARDED_PLACEMENT_ID";
        } else {
            InitConfigResponse initConfig = AppPreferences.initConfig;
            if (initConfig != null) {
                Advertise appAdsConf = initConfig.getAppAdsConf();
                if (appAdsConf != null) {
                    AdvertiseRewarded rewarded = appAdsConf.getRewarded();
                    if (rewarded != null) {
                        placementId = rewarded.getPlacementId();
                        if (placementId == null) {
                            placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                        }
                    } else {
                        placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                    }
                } else {
                    placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
                }
            } else {
                placementId = "YOUR_DEFAULT_REWARDED_PLACEMENT_ID";
            }
        }
        String firmId = String.valueOf(adInfo != null ? adInfo.getNetworkFirmId() : 0);
        String networkName = adInfo != null ? adInfo.getNetworkName() : null;
        if (networkName == null) {
            networkName = "";
        }
        // Sends five pairs: the attempt event's four plus ad_info.
        statistics.onNlogStatEvent("HGU_003", new String[]{"ad_placement", "reward_video", "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName, "ad_info", adInfoText});
    }
}
