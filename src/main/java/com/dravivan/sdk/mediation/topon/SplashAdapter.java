/*
 * Connects the mediation framework's custom splash adapter contract to the SplashAd API, which is
 * keyed by placement id. There are two entry paths. loadCustomNetworkAd handles an ordinary load,
 * and startBiddingRequest handles client-side bidding. Both read the placement id from serverExtra
 * into mPlacementId, keep localExtra, run the shared ZDravivanInitManager, and then load through
 * SplashAd. A nested listener relays SplashAd load, display, click and close events to the
 * framework's listeners. The load listener is attached when a plain request starts; the impression
 * listener is attached only in show.
 */
package com.dravivan.sdk.mediation.topon;

import static com.dravivan.sdk.mediation.topon.TopOnConstant.ADAPTER_PLAT;
import static com.dravivan.sdk.mediation.topon.TopOnConstant.PLACEMENT_ID;
import static com.dravivan.sdk.mediation.topon.TopOnConstant.TOPON_ADX;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.dravivan.sdk.ad.splash.SplashAd;
import com.dravivan.sdk.ad.splash.SplashAdListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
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
 * Each entry call rewrites the placement id, the extras and the current listener, so a later
 * request on the same adapter replaces the state of the earlier one.
 */
public class SplashAdapter extends CustomSplashAdapter {

    /**
     * Replaced by requestAd, startBidding and biddingRequestAd; show writes the impression
     * listener into whichever instance is current at that moment.
     */
    private ZDravivanSplashAdListener splashAdListener;
    private String mPlacementId;
    /**
     * Kept from the entry call so that the asynchronous init callback can still merge it into the
     * SplashAd local extras later.
     */
    private Map<String, Object> mLocalExtra;


    /**
     * Rejects an empty placement id at once, with an empty error code. Otherwise it defers to the
     * init manager, and the ad request runs only from the init success callback. When the SDK is
     * already initialized, that callback fires inside init, so requestAd runs before this method
     * returns.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                    Map<String, Object> localExtra) {
        try {
            // A null serverExtra or a non-String value throws here; the catch block below turns
            // that into a load error with an empty code.
            mPlacementId = (String) serverExtra.get(PLACEMENT_ID);
            mLocalExtra = localExtra;
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 6, ADAPTER_PLAT);
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // TextUtils.isEmpty treats both null and "" as empty, so a missing key takes this
            // branch.
            if (TextUtils.isEmpty(mPlacementId)) {
                String message = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", message);
                }
                return;
            }
            ZDravivanInitManager zDravivanInitManager = ZDravivanInitManager.getInstance();
            zDravivanInitManager.init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onError(InternalError internalError) {
                    // The code is turned into text, so an error code of 5 reaches onAdLoadError as
                    // "5"; with a null error, both the code and the message stay empty strings.
                    String code = "";
                    String message = "";
                    if (internalError != null) {
                        code = internalError.getErrorCode() + "";
                        message = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }
                }
            });
        } catch (Exception e) {
            String message = "Unkown exception:" + e.getMessage();
            AdLog.getSingleton().LogE("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", message);
            }
        }
    }

    /**
     * Builds a fresh listener that carries the framework load listener, merges the extras and
     * starts the load. Success or failure arrives later through that listener, not through this
     * method.
     */
    private void requestAd() {
        try {
            splashAdListener = new ZDravivanSplashAdListener();
            splashAdListener.mLoadListener = mLoadListener;
            HashMap<String, Object> localExtra = new HashMap<>();
            // "mediation" is put first, so an entry under the same key in mLocalExtra replaces it
            // through putAll.
            localExtra.put("mediation", ADAPTER_PLAT);
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            // The extras and the listener are registered before loadAd, so the load sees them and
            // its callbacks reach this listener.
            SplashAd.setLocalExtra(mPlacementId, localExtra);
            SplashAd.setAdListener(mPlacementId, splashAdListener);
            SplashAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String message = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", message);
            }
        }
    }


    /**
     * When no ad is ready, it reports a show failure and passes a null error to the impression
     * listener. Otherwise it attaches the impression listener, then calls showAd. The activity and
     * viewGroup arguments are not passed on; SplashAd.showAd receives only the placement id.
     */
    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 6, ADAPTER_PLAT);
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);
        if (!isAdReady()) {
            String message = "not ready";
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 6, ADAPTER_PLAT, message);
            if (mImpressionListener != null)
                mImpressionListener.onSplashAdShowFail(null);
            return;
        }
        // Must come before showAd, because the display, click and close callbacks read
        // mImpressionListener from this listener instance.
        splashAdListener.mImpressionListener = mImpressionListener;
        SplashAd.showAd(mPlacementId);
    }

    @Override
    public void destory() {
        SplashAd.destroy(mPlacementId);
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    /**
     * Returns false for a null or empty placement id, so SplashAd.isReady is never asked before an
     * entry path has stored one.
     */
    @Override
    public boolean isAdReady() {
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return SplashAd.isReady(mPlacementId);
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    /**
     * Ignores both boolean arguments and takes consent from the mediation SDK's GDPR data level
     * instead; it always returns true.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean b, boolean b1) {
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Follows the same placement check and init flow as loadCustomNetworkAd, but every outcome
     * goes to biddingListener through onC2SBiddingResultWithCache, with a null ad on failure. It
     * returns true on every path, including an empty placement id and a caught exception.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        try {
            mPlacementId = (String) serverExtra.get(PLACEMENT_ID);
            mLocalExtra = localExtra;
            DeveloperLog.LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 6, ADAPTER_PLAT);
            AdLog.getSingleton().LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            if (TextUtils.isEmpty(mPlacementId)) {
                String message = "startBiddingRequest, placement_id is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, placement_id is empty"), null);
                }
                return true;
            }
            ZDravivanInitManager zDravivanInitManager = ZDravivanInitManager.getInstance();
            zDravivanInitManager.init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    startBidding(biddingListener);
                }

                @Override
                public void onError(InternalError internalError) {
                    String message = "";
                    if (internalError != null) {
                        message = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                    }
                }
            });
        } catch (Exception e) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, un expect Exception, e = " + e.getMessage()), null);
            }
        }
        return true;
    }

    /**
     * When an ad is already cached, it bids that ad's cached price with an empty token and starts
     * no new load. In that case the new listener has no load listener, so later load events are
     * only logged and reported. Otherwise it asks DravivanBiddingRequest for a bid and loads the
     * ad tied to it.
     */
    private void startBidding(ATBiddingListener biddingListener) {
        if (isAdReady()) {
            DeveloperLog.LogD("startBidding, has ad ready, return");
            splashAdListener = new ZDravivanSplashAdListener();
            SplashAd.setAdListener(mPlacementId, splashAdListener);
            String bidToken = "";
            float ecpm = SplashAd.getCachedAdPrice(mPlacementId);
            TopOnConstant.callbackBidding(mPlacementId, 6, biddingListener, ecpm, bidToken);
            return;
        }

        DravivanBiddingRequest request = new DravivanBiddingRequest(TOPON_ADX);
        request.startBidding(mPlacementId, new DravivanBiddingCallback() {
            @Override
            public void onBidding(DravivanBiddingResult result, String errorMsg) {
                // A null result means no bid was obtained, and errorMsg is forwarded as the
                // failure text.
                if (result == null) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                    }
                    return;
                }
                // Runs from the bidding callback, so the load starts only after a bid result
                // exists.
                biddingRequestAd(biddingListener, result);
            }
        });
    }

    /**
     * Loads the ad for a bid result and answers the bidding listener only when that load resolves.
     * Success sends the result's eCPM with its nurl as the notice URL. Failure sends a fail result
     * carrying the load error message.
     */
    private void biddingRequestAd(ATBiddingListener biddingListener, DravivanBiddingResult result) {
        try {
            // Subclass that reports the bid only after the ad has actually loaded. The plain
            // ZDravivanSplashAdListener gets no mLoadListener here, so the base callbacks only log
            // and report.
            splashAdListener = new ZDravivanSplashAdListener() {
                @Override
                public void onAdLoadFailed(String placementId, Error error) {
                    super.onAdLoadFailed(placementId, error);
                    String message = "";
                    if (error != null) {
                        message = error.getMessage();
                    }
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                    }
                }

                @Override
                public void onAdLoadSuccess(String placementId) {
                    super.onAdLoadSuccess(placementId);
                    // The price is the one captured from this bid result, not SplashAd's cached
                    // price as in startBidding.
                    TopOnConstant.callbackBidding(SplashAdapter.this.mPlacementId, 6, biddingListener, result.getEcpm(), result.getNurl());
                }
            };
            HashMap<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", ADAPTER_PLAT);
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            SplashAd.setLocalExtra(mPlacementId, localExtra);
            SplashAd.setAdListener(mPlacementId, splashAdListener);
            // Passing the bid's request id ties this load to the result that priced it.
            SplashAd.loadAd(mPlacementId, result.getRequestId());

        } catch (Exception e) {
            String message = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, ADAPTER_PLAT, message);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        }
    }

    /**
     * Turns SplashAd callbacks into reporting events and framework listener calls. Either listener
     * field may be null, and every callback checks before using it. Its private constructor limits
     * creation to SplashAdapter, including the anonymous subclass used for bidding.
     */
    public static class ZDravivanSplashAdListener extends SplashAdListener {

        /**
         * Set only by requestAd; it stays null on the bidding paths, where load results go to the
         * bidding listener instead.
         */
        private ATCustomLoadListener mLoadListener;
        /**
         * Set only in show, so display, click or close events that arrive before show are reported
         * but not forwarded.
         */
        private CustomSplashEventListener mImpressionListener;

        private ZDravivanSplashAdListener() {
        }

        @Override
        public void onAdLoadSuccess(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 6, ADAPTER_PLAT);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String placementId, Error error) {
            // Same code-to-text conversion as the init error path; a null error leaves both
            // strings empty.
            String code = "";
            String message = "";
            if (error != null) {
                code = error.getCode() + "";
                message = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 6, ADAPTER_PLAT, message);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }

        @Override
        public void onAdDisplayed(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 6, ADAPTER_PLAT);
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void onAdClosed(String placementId) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 6, ADAPTER_PLAT);
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        /**
         * Like the not-ready path in show, it passes null to onSplashAdShowFail; only the message
         * reaches the failure report.
         */
        @Override
        public void onAdDisplayFailed(String placementId, Error error) {
            String message = "";
            if (error != null) {
                int errorCode = error.getCode();
                message = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 6, ADAPTER_PLAT, message);
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShowFail(null);
            }
        }
    }
}
