/*
 * Adapts an interstitial placement of the Dravivan ad SDK to the com.anythink custom-adapter API,
 * through two paths. In the bidding path, startBiddingRequest initializes the SDK, runs a bid in
 * startBidding, and loads the won bid in biddingRequestAd. In the plain path, loadCustomNetworkAd
 * initializes the SDK and calls requestAd. Both paths store the placement id and local extras in
 * fields, then register a fresh ZDravivanInterstitialAdListener before loading. show, isAdReady
 * and destory all depend on mPlacementId, so one of the two request paths must run first.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.dravivan.sdk.ad.interstitial.InterstitialAd;
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener;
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

public class InterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Local info from the latest request, merged into the SDK extras when a load starts; may be
     * null, which the merge steps skip.
     */
    private Map<String, Object> mLocalExtra;

    /**
     * Read from serverInfo "placement_id" on each request; while it is null or empty, isAdReady
     * returns false and destory does nothing.
     */
    private String mPlacementId;

    /**
     * Replaced on every load; show reuses it and adds the impression listener, so show-time
     * callbacks go to the listener of the latest load.
     */
    private ZDravivanInterstitialAdListener adListener;

    /**
     * Returns true on every path; the bid outcome arrives later through biddingListener, and each
     * failure is sent as ATBiddingResult.fail with a null cache argument.
     */
    @Override
    public boolean startBiddingRequest(Context paramContext, Map<String, Object> serverInfo,
            Map<String, Object> localInfo, ATBiddingListener biddingListener) {
        try {
            // A non-String value or a null serverInfo throws here and is handled by the catch
            // below, which reports a bidding failure.
            mPlacementId = (String) serverInfo.get("placement_id");
            mLocalExtra = localInfo;
            DeveloperLog.LogD(
                    "[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 2,
                    "top_on");
            AdLog.getSingleton()
                    .LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);

            // TextUtils.isEmpty also treats null as empty, so a missing key fails the bid here
            // before SDK initialization.
            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "startBiddingRequest, placement_id is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                        206, 2, "top_on", msg);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                }
                return true;
            }

            // The bid can only start after initialization; onError fails the bid instead, so no
            // bid request is made when init fails.
            ZDravivanInitManager.getInstance().init(paramContext, true, new InitCallback() {
                public void onError(InternalError error) {
                    String errorInfo = "";
                    // A null error still fails the bid, with an empty message.
                    if (error != null) {
                        errorInfo = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                            206, 2, "top_on", errorInfo);
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorInfo),
                                null);
                    }
                }

                public void onSuccess() {
                    startBidding(biddingListener);
                }
            });
        } catch (Exception e) {
            if (biddingListener != null) {
                String msg =
                        "startBiddingRequest, un expect Exception, e = " + e.getMessage();
                biddingListener.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail(msg), null);
            }
            return true;
        }
        return true;
    }

    /**
     * Non-bidding load; failures go to mLoadListener.onAdLoadError as a string code plus a
     * message, and the code is empty when unknown.
     */
    @Override
    public void loadCustomNetworkAd(Context paramContext, Map<String, Object> serverInfo,
            Map<String, Object> localInfo) {
        try {
            mPlacementId = (String) serverInfo.get("placement_id");
            mLocalExtra = localInfo;
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 2,
                    "top_on");
            AdLog.getSingleton()
                    .LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = "
                            + mPlacementId);
            DeveloperLog.LogD(
                    "[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);

            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                        206, 2, "top_on", msg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
                return;
            }

            ZDravivanInitManager.getInstance().init(paramContext, true, new InitCallback() {
                public void onError(InternalError error) {
                    String errorCode = "";
                    String errorInfo = "";
                    if (error != null) {
                        // Converts the numeric code to text, so error code 3 becomes "3" for
                        // onAdLoadError.
                        errorCode = error.getErrorCode() + "";
                        errorInfo = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                            206, 2, "top_on", errorInfo);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(errorCode, errorInfo);
                    }
                }

                public void onSuccess() {
                    requestAd();
                }
            });


        } catch (Exception e) {
            // Any exception thrown before or during the init call is reported as an error event
            // and as a load error with an empty code.
            String errorInfo = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogE("loadCustomNetworkAd, Exception = ", e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                    206, 2, "top_on", errorInfo);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", errorInfo);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // The show event is reported before the readiness check, so it is recorded even when the
        // ad turns out not to be ready.
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 2,
                "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);

        // When not ready, the SDK is not touched: the impression listener gets a video error with
        // an empty code, and the method returns.
        if (!isAdReady()) {
            String errorInfo = "ad is not ready";
            AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                    208, 2, "top_on",
                    "not ready");
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", errorInfo);
            }
            return;
        }
        // The impression listener is copied onto the load-time listener, or onto a new one when
        // none exists, and then registered again.
        // This makes sure display, click and close callbacks reach the mImpressListener that is
        // current at show time.
        if (adListener == null) {
            adListener = new ZDravivanInterstitialAdListener();
        }
        adListener.mImpressListener = mImpressListener;
        // The listener must be registered before showAd so that callbacks fired while showing
        // reach it.
        InterstitialAd.setAdListener(mPlacementId, adListener);
        InterstitialAd.showAd(mPlacementId);
    }



    @Override
    public boolean isAdReady() {
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return InterstitialAd.isReady(mPlacementId);
    }

    /**
     * Only releases the SDK ad; the placement id and listener fields keep their values.
     */
    @Override
    public void destory() {
        if (!TextUtils.isEmpty(mPlacementId)) {
            InterstitialAd.destroy(mPlacementId);
        }
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    /**
     * Both consent flags are ignored; only the context is passed on, and the method always reports
     * success.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean canCollectPersonalInfo, boolean isEUTraffic) {
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Builds a new listener holding only the load listener; its impression listener stays null
     * until show fills it in.
     */
    private void requestAd() {
        try {
            adListener = new ZDravivanInterstitialAdListener();
            adListener.mLoadListener = mLoadListener;

            // "mediation" is put before putAll, so a caller's local info with its own "mediation"
            // key overrides "top_on".
            HashMap<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            // Extras and listener are set before loadAd so that this load's callbacks and data
            // apply to this request.
            InterstitialAd.setLocalExtra(mPlacementId, localExtra);
            InterstitialAd.setAdListener(mPlacementId, adListener);
            InterstitialAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String errorInfo = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                    206, 2, "top_on", errorInfo);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", errorInfo);
            }
        }
    }

    /**
     * Loads the ad tied to a won bid, and delivers the bid result only after the load finishes.
     */
    private void biddingRequestAd(ATBiddingListener biddingListener,
            DravivanBiddingResult bidResult) {
        try {
            // The anonymous subclass calls super first, so the base reporting and load-listener
            // callbacks still run before the bid result is delivered.
            adListener = new ZDravivanInterstitialAdListener() {
                @Override
                public void onAdLoadSuccess(String placementId) {
                    super.onAdLoadSuccess(placementId);
                    // The bid's price and nurl are reported only once the ad is actually loaded,
                    // so a won bid without a loaded ad never reaches callbackBidding as a success.
                    TopOnConstant.callbackBidding(mPlacementId, 2, biddingListener,
                            bidResult.getEcpm(), bidResult.getNurl());
                }

                @Override
                public void onAdLoadFailed(String placementId,
                        com.dravivan.sdk.ad.utils.error.Error error) {
                    super.onAdLoadFailed(placementId, error);

                    String errorInfo = "";
                    if (error != null) {
                        errorInfo = error.getMessage();
                    }

                    // A failed load also fails the bid, with the SDK error message, or an empty
                    // message when the error is null.
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail(errorInfo), null);
                    }
                }
            };

            HashMap<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                localExtra.putAll(mLocalExtra);
            }
            InterstitialAd.setLocalExtra(mPlacementId, localExtra);
            InterstitialAd.setAdListener(mPlacementId, adListener);
            // Passing the bid's request id links this load to the bid that won it, unlike the
            // plain loadAd in requestAd.
            InterstitialAd.loadAd(mPlacementId, bidResult.getRequestId());
        } catch (Exception e) {
            String errorInfo = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId,
                    206, 2, "top_on", errorInfo);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail(errorInfo), null);
            }
        }
    }


    /**
     * Reuses a cached ad when one is ready: for example, a cached ad priced 1.5 is reported as a
     * bid of 1.5 with an empty nurl, and no new bid request is made.
     */
    private void startBidding(ATBiddingListener biddingListener) {
        if (isAdReady()) {
            DeveloperLog.LogD("startBidding, has ad ready, return");
            double ecpmPrice = InterstitialAd.getCachedAdPrice(mPlacementId);
            TopOnConstant.callbackBidding(mPlacementId, 2, biddingListener, ecpmPrice, "");
            return;
        }
        DravivanBiddingRequest request = new DravivanBiddingRequest("topon_adapter_bidding");
        request.startBidding(mPlacementId, new DravivanBiddingCallback() {
            @Override
            public void onBidding(DravivanBiddingResult result, String error) {
                // A null result means the bid produced nothing, so the error text is passed
                // straight to the bidding listener.
                if (result == null) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail(error), null);
                    }
                    return;
                }
                // Only a non-null result goes on to load, which calls biddingRequestAd from inside
                // the bid callback.
                biddingRequestAd(biddingListener, result);
            }
        });
    }


    /**
     * Relays SDK callbacks to the mediation listeners; the outer adapter sets its two listener
     * fields directly, and the private constructor restricts creation to this file.
     */
    public  static class ZDravivanInterstitialAdListener extends InterstitialAdListener {
        private CustomInterstitialEventListener mImpressListener;
        private ATCustomLoadListener mLoadListener;

        private ZDravivanInterstitialAdListener() {
        }

        /**
         * Signals onAdCacheLoaded to the mediation layer once the SDK has the ad cached.
         */
        @Override
        public void onAdLoadSuccess(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId,
                    205, 2, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String placementId, Error error) {
            // Empty strings are passed on when the SDK supplies no error object.
            String errorCode = "";
            String errorInfo = "";
            if (error != null) {
                errorCode = error.getCode() + "";
                errorInfo = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId,
                    206, 2, "top_on", errorInfo);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorInfo);
            }
        }

        /**
         * The display event is reported even if no impression listener has been set yet.
         */
        @Override
        public void onAdDisplayed(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId,
                    207, 2, "top_on");
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        /**
         * No event is reported on close; only the impression listener is notified.
         */
        @Override
        public void onAdClosed(String placementId) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId,
                    209, 2, "top_on");
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        /**
         * Mirrors onAdLoadFailed but goes to the impression listener, since show failures happen
         * after loading succeeded.
         */
        @Override
        public void onAdDisplayFailed(String placementId, Error error) {
            String errorCode = "";
            String errorInfo = "";
            if (error != null) {
                errorCode = error.getCode() + "";
                errorInfo = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId,
                    208, 2, "top_on", errorInfo);
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(errorCode, errorInfo);
            }
        }
    }
}
