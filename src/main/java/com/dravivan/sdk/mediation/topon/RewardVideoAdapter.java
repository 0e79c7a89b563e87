/*
 * Connects a rewarded-video ad SDK to a mediation framework's custom-adapter contract, with two
 * ways in. In the plain load path, loadCustomNetworkAd waits for SDK init through
 * ZDravivanInitManager, and on success requestAd registers a listener and loads the placement. In
 * the bidding path, startBiddingRequest inits the same way; then startBidding either answers at
 * once with a cached ad's price or runs a bid request whose result biddingRequestAd loads by
 * request id. Both paths store the placement id and extras in fields that isAdReady, show and
 * destory read later. The nested listener forwards SDK events to whichever framework load or
 * impression listener is attached to it, and reports load, show and click events through AdsUtil.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.RewardedVideoAd;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.core.bidding.DravivanBiddingCallback;
import com.dravivan.sdk.core.bidding.DravivanBiddingRequest;
import com.dravivan.sdk.core.bidding.DravivanBiddingResult;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * One adapter instance serves one placement at a time: each load or bid call overwrites the
 * placement id, extras and listener fields.
 */
public class RewardVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Set by either entry point from the "placement_id" service extra; while it is null or empty,
     * isAdReady returns false.
     */
    private String mPlacementId;
    /**
     * Framework-supplied extras, merged into the SDK's per-placement extras on every load; may be
     * null.
     */
    private Map<String, Object> mLocalExtra;

    /**
     * Replaced on each load, then reused by show, so the object the SDK calls back is the one
     * holding both framework listeners.
     */
    private ZDravivanRewardedVideoListener videoListener;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        try {
            // A missing key gives null, which the empty check below catches; a non-String value
            // throws ClassCastException, which the catch turns into a load error.
            mPlacementId = (String) serviceExtras.get("placement_id");
            mLocalExtra = localExtras;

            // The event is reported before validation, so requests with an empty placement id are
            // recorded too.
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 3, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // TextUtils.isEmpty treats null and "" alike, so both end the request here with an
            // empty error code.
            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
                return;
            }

            // Loading waits for init: requestAd runs only from onSuccess, so a failed init ends
            // the request through onAdLoadError and no load is attempted.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onError(InternalError error) {
                    String msg = "";
                    String code = "";
                    // With a null error, both code and message stay empty strings.
                    if (error != null) {
                        code = error.getErrorCode() + "";
                        msg = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    requestAd();
                }
            });
        } catch (Exception e) {
            String msg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e.getMessage());
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }

    }

    private void requestAd(){
        try {
            // Each load gets a fresh listener, so callbacks for this load never reach a framework
            // listener from an earlier one.
            videoListener = new ZDravivanRewardedVideoListener();
            // Copies the current framework load listener reference into the SDK listener, which
            // forwards load success and failure to it.
            videoListener.mLoadListener = mLoadListener;

            // "mediation" is put first, so a "mediation" key in the framework extras overrides it;
            // extras {"mediation":"x","a":1} yield exactly {"mediation":"x","a":1}.
            HashMap<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            // Extras and listener are registered by placement id before loadAd, so they are in
            // place when the load starts.
            RewardedVideoAd.setLocalExtra(mPlacementId, localExtra);

            RewardedVideoAd.setAdListener(mPlacementId, videoListener);
            RewardedVideoAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }
    }

    /**
     * Returns true on every path; success or failure is reported only through
     * biddingListener.onC2SBiddingResultWithCache, each failure with a null cache.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras,
                                           final ATBiddingListener biddingListener) {
        try {
            mPlacementId = (String) serviceExtras.get("placement_id");
            mLocalExtra = localExtras;
            DeveloperLog.LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 3, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "startBiddingRequest, placement_id is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                }
                return true;
            }

            // As with plain loading, bidding starts only after a successful init; an init failure
            // becomes a bidding failure carrying the error message.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onError(InternalError error) {
                    String msg = "";
                    if (error != null) {
                        msg = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }

                @Override
                public void onSuccess() {
                    startBidding(biddingListener);
                }
            });
        } catch (Exception e) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, un expect Exception, e = " + e.getMessage()), null);
            }
        }
        return true;
    }

    private void startBidding(final ATBiddingListener biddingListener) {
        // When the placement already holds a ready ad, the bid is answered with that ad's cached
        // price and an empty notice URL, and no new bid request is made.
        if (isAdReady()) {
            DeveloperLog.LogD("startBidding, has ad ready, return");
            TopOnConstant.callbackBidding(mPlacementId, 3, biddingListener, RewardedVideoAd.getCachedAdPrice(mPlacementId), "");
            return;
        }
        DravivanBiddingRequest bidding = new DravivanBiddingRequest("topon_adapter_bidding");
        bidding.startBidding(mPlacementId, new DravivanBiddingCallback() {
            @Override
            public void onBidding(DravivanBiddingResult bidResult, String error) {
                // A null result means no bid; the callback's error string becomes the failure
                // message.
                if (bidResult == null) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                    }
                } else {
                    biddingRequestAd(biddingListener, bidResult);
                }
            }
        });
    }

    private void biddingRequestAd(final ATBiddingListener biddingListener, final DravivanBiddingResult bidResult) {
        try {
            // The anonymous subclass calls super first, so the event reports still happen; its
            // mLoadListener is never set on this path, so only biddingListener learns the load
            // outcome.
            videoListener = new ZDravivanRewardedVideoListener() {
                @Override
                public void onRewardedVideoAdLoadFailed(String placementId, Error error) {
                    super.onRewardedVideoAdLoadFailed(placementId, error);

                    String msg = "";
                    if (error != null) {
                        msg = error.getMessage();
                    }

                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }

                @Override
                public void onRewardedVideoAdLoadSuccess(String placementId) {
                    super.onRewardedVideoAdLoadSuccess(placementId);
                    // The bid is answered only once the ad has loaded, with the eCPM and notice
                    // URL from the bid result, so the price given always belongs to a loaded ad.
                    TopOnConstant.callbackBidding(mPlacementId, 3, biddingListener, bidResult.getEcpm(), bidResult.getNurl());
                }
            };

            HashMap<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            RewardedVideoAd.setLocalExtra(mPlacementId, localExtra);

            RewardedVideoAd.setAdListener(mPlacementId, videoListener);
            // Passing the bid's request id ties the loaded ad to the bid that priced it.
            RewardedVideoAd.loadAd(mPlacementId, bidResult.getRequestId());
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        }
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until one of the entry points has run.
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean canCollectPersonalInfo) {
        // The consent flags passed in are not used; the update goes through TopOnConstant with the
        // context alone, and true is always returned.
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    @Override
    public boolean isAdReady() {
        // Avoids querying the SDK with a null or empty placement id.
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return RewardedVideoAd.isReady(mPlacementId);
    }

    @Override
    public void show(Activity activity) {
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 3, "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);
        // A show without a ready ad fails at once through the impression listener, with an empty
        // code, and the SDK is never asked to show.
        if (!isAdReady()) {
            String msg = "ad is not ready";
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 3, "top_on", "not ready");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", msg);
            }
            return;
        }
        // The listener that loaded the ad gets the impression callbacks, so show events reach the
        // one listener that holds both; a new one is made when this adapter loaded none.
        if (videoListener == null) {
            videoListener = new ZDravivanRewardedVideoListener();
        }
        // Each show attaches the current impression listener, replacing any set by an earlier
        // show.
        videoListener.mImpressionListener = mImpressionListener;
        // Re-registering makes this listener the one the SDK holds for the placement when showAd
        // runs.
        RewardedVideoAd.setAdListener(mPlacementId, videoListener);
        RewardedVideoAd.showAd(mPlacementId);
    }

    @Override
    public void destory() {
        // Releases the SDK's ad for the stored placement id; the adapter's fields are left as they
        // are.
        RewardedVideoAd.destroy(mPlacementId);
    }

    /**
     * Holds two framework listener slots: mLoadListener for load outcomes and mImpressionListener
     * for show-time events. Each callback checks its slot for null, so events for an unset slot
     * are dropped after any AdsUtil report.
     */
    public static class ZDravivanRewardedVideoListener extends RewardedVideoListener {
        protected ATCustomLoadListener  mLoadListener;
        protected CustomRewardedVideoEventListener mImpressionListener;

        /**
         * Private, so instances are created only by RewardVideoAdapter, including its anonymous
         * bidding subclass.
         */
        private ZDravivanRewardedVideoListener() {
        }

        @Override
        public void onRewardedVideoAdLoadSuccess(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 3, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String placementId, Error errorInfo) {
            // With a null error, the code and message passed to the framework stay empty strings.
            String errorCode = "";
            String errorMsg = "";
            if (errorInfo != null) {
                errorCode = errorInfo.getCode() + "";
                errorMsg = errorInfo.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 3, "top_on", errorMsg);
            // The whole Error object is appended, so the log shows its toString form, or "null".
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + errorInfo);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorMsg);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String placementId, Error errorInfo) {
            // Mirrors load failure, but goes to the impression listener as a play failure.
            String errorCode = "";
            String errorMsg = "";
            if (errorInfo != null) {
                errorCode = errorInfo.getCode() + "";
                errorMsg = errorInfo.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 3, "top_on", errorMsg);
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(errorCode, errorMsg);
            }
        }

        @Override
        public void onRewardedVideoAdShowed(String placementId) {
            // The SDK's "showed" event is what the framework receives as play start.
            AdsUtil.reportEventWithAdapter(placementId, 207, 3, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        /**
         * Not forwarded: the framework's play-start callback is driven by onRewardedVideoAdShowed
         * instead.
         */
        @Override
        public void onRewardedVideoAdStarted(String placementId) {

        }

        @Override
        public void onRewardedVideoAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 3, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String placementId) {
            // The reward is forwarded without any AdsUtil report.
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String placementId) {
            // Close is forwarded without any AdsUtil report.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewardedVideoAdCompleted(String placementId) {
            // The SDK's completion event is delivered to the framework as
            // onRewardedVideoAdAgainPlayEnd.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdAgainPlayEnd();
            }
        }


    }

}
