/*
 * Reports ad-source status for a rewarded-style show whose placement name is chosen by the caller.
 * A source attempt sends Statistics event HGU_002 and a filled load sends HGU_003. Each carries
 * the caller's placement name, a placement id picked by adType, the network firm id and name, and
 * the showId. The filled event also adds the ad info's text. Bidding callbacks and load failures
 * are only logged, all under the fixed tag RewardAd whatever the placement.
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

public final class PlacementAdStatusListener implements ATAdSourceStatusListener {
    /**
     * Sent verbatim as the ad_placement value, where the other listeners use a fixed literal.
     */
    public final String placement;
    /**
     * Only compared with 0. Zero picks the fixed rewarded placement id, and any other value picks
     * the configured one.
     */
    public final int adType;
    /**
     * Passed through as the show_id value of both events.
     */
    public final String showId;

    public PlacementAdStatusListener(String placement, int adType, String showId) {
        this.placement = placement;
        this.adType = adType;
        this.showId = showId;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceAttempt, ", adInfo, "RewardAd");
        Statistics statistics = Statistics.INSTANCE;
        // Ad type 0 uses a fixed placement; otherwise the configured rewarded placement, with a fallback
        String placementId;
        if (this.adType == 0) {
            placementId = "YOUR_REWARDED_PLACEMENT_ID";
        } else {
            // Each null link in initConfig, appAdsConf, rewarded and placementId falls back to the
            // same default literal. For example, a config with no rewarded block gives the
            // default.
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
        // A null adInfo reports "0"; otherwise the SDK's integer id is converted to text.
        String firmId = String.valueOf(adInfo != null ? adInfo.getNetworkFirmId() : 0);
        String networkName = adInfo != null ? adInfo.getNetworkName() : null;
        if (networkName == null) {
            networkName = "";
        }
        // Sends five key/value pairs. The ad_placement value comes from the field, so a listener
        // built with placement "x" reports ad_placement=x.
        statistics.onNlogStatEvent("HGU_002", new String[]{"ad_placement", this.placement, "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName, "show_id", this.showId});
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingAttempt, ", adInfo, "RewardAd");
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        // String concatenation turns a null adInfo or error into "null", so the failure is still
        // logged.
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
        // Logs the network name only.
        StringFormatter.logPrefixed("onAdSourceLoadFilled, ", adInfo != null ? adInfo.getNetworkName() : null, "RewardAd");
        Object infoResult;
        // A toString that throws, a null adInfo or a null text all end as an empty ad_info value
        // instead of aborting the callback.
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
        // Recomputes the placement id with the same rule as onAdSourceAttempt, reading initConfig
        // again.
        if (this.adType == 0) {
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
        // Sends six pairs: the attempt event's five plus ad_info.
        statistics.onNlogStatEvent("HGU_003", new String[]{"ad_placement", this.placement, "ad_placementID", placementId, "network_firm_id", firmId, "networkName", networkName, "show_id", this.showId, "ad_info", adInfoText});
    }
}
