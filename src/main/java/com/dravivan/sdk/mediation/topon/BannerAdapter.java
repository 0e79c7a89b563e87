/*
 * Loads Dravivan banners for TopOn, either directly through loadCustomNetworkAd or through
 * client-side bidding via startBiddingRequest. Both paths read "placement_id", store the local
 * extras and initialise the SDK through ZDravivanInitManager. When initialisation succeeds, they
 * build a BannerAd whose close option comes from "can_close_ad", attach a
 * ZDravivanBannerAdListener and start the load. The bidding path first asks DravivanBiddingRequest
 * for a bid, then loads against that bid's request id and reports the bid's eCPM and nurl once the
 * banner is ready. The fields bannerAd, mPlacementId and mLocalExtra are shared by both paths, so
 * the most recent call decides what getBannerView and getNetworkPlacementId return.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.dravivan.sdk.ad.banner.BannerAd;
import com.dravivan.sdk.ad.banner.BannerAdListener;
import com.dravivan.sdk.ad.banner.BannerAdOptions;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.core.bidding.DravivanBiddingCallback;
import com.dravivan.sdk.core.bidding.DravivanBiddingRequest;
import com.dravivan.sdk.core.bidding.DravivanBiddingResult;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner adapter that lets the TopOn mediation layer load Dravivan banners, either as a plain load
 * or through client-side bidding. The placement id and local extras are kept on the instance, so
 * each load or bid overwrites the previous ones.
 */
public class BannerAdapter extends CustomBannerAdapter {

    /**
     * Null until requestAd or biddingRequestAd builds a banner, and null again after destory; each
     * load replaces it.
     */
    private BannerAd bannerAd;
    private String mPlacementId;
    /**
     * Merged into the banner's extras after the "mediation" entry, so a local "mediation" key
     * overrides "top_on".
     */
    private Map<String, Object> mLocalExtra;
    /**
     * Bridges Dravivan banner callbacks to TopOn listeners. The impression listener starts out null
     * and is filled in by the adapter's subclass just before the first show is reported, so click
     * and close callbacks before that point are dropped.
     */
    public static class ZDravivanBannerAdListener extends BannerAdListener {
        /**
         * Protected so the adapter's anonymous subclasses can assign it inside callbackBannerShow;
         * until then clicks and closes go nowhere.
         */
        protected CustomBannerEventListener mImpressionListener;
        /**
         * Passed as null on the bidding path, so there the base failure and ready callbacks only
         * report and log.
         */
        private ATCustomLoadListener mLoadListener;
        /**
         * The banner whose attachment gates when the show is passed on to TopOn.
         */
        private View bannerView;

        public ZDravivanBannerAdListener(View bannerView, ATCustomLoadListener mLoadListener) {
            this.bannerView = bannerView;
            this.mLoadListener = mLoadListener;
        }

        /**
         * Reports event 207 with adapter tag "top_on", then forwards the show. The adapter's
         * overrides set mImpressionListener before calling this, so the forward reaches TopOn.
         */
        public void callbackBannerShow(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdShow, placementId = " + placementId);
            if (mImpressionListener != null){
                mImpressionListener.onBannerAdShow();
            }
        }

        /**
         * Event 209 is reported even when no impression listener is set yet.
         */
        @Override
        public void onBannerAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 1, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onBannerAdClicked();
            }
        }

        @Override
        public void onBannerAdClosed(String placementId) {
            if (mImpressionListener != null){
                mImpressionListener.onBannerAdClose();
            }
        }

        /**
         * When error is null, both code and message stay empty strings; otherwise the numeric code
         * is turned into text by concatenation, for example 3 becomes "3".
         */
        @Override
        public void onBannerAdFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String message = "";
            if (error != null) {
                code = "" + error.getCode();
                message = error.getMessage();
            }

            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 1, "top_on", message);
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }

        /**
         * The view argument is ignored; the view given to the constructor is used for the show
         * check.
         */
        @Override
        public void onBannerAdReady(String placementId, View bannerView) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdReady, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        /**
         * If the view was built as null, the show is dropped. A non-null parent counts as shown
         * even if that parent is not yet on screen.
         */
        @Override
        public void onBannerAdShow(String placementId) {
            if (bannerView != null) {
                if(bannerView.getParent() != null) {
                    callbackBannerShow(placementId);
                }else {
                    // Report the impression only once the banner is attached to a window
                    bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (bannerView != null) {
                                // Removing the listener first means a later detach and reattach
                                // cannot report a second impression.
                                bannerView.removeOnAttachStateChangeListener(this);
                            }
                            callbackBannerShow(placementId);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
            }
        }

        /**
         * Only reports event 208; TopOn receives no callback for a failed show.
         */
        @Override
        public void onBannerAdShowFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 1, "top_on", error != null ? error.getMessage() : "");
        }
    }

    /**
     * BannerAd serves as the View TopOn places; this is null before a load and after destory.
     */
    @Override
    public View getBannerView() {
        return bannerAd;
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
     * Any exception here, including a ClassCastException from a non-String placement id or a
     * NullPointerException from a null serverExtra, ends in the catch block. The catch reports
     * event 206 and then the load error.
     */
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            mPlacementId = (String) serverExtra.get("placement_id");
            mLocalExtra = localExtra;
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // An empty or null id stops the load before SDK initialisation; the error code sent to
            // TopOn is an empty string.
            if (TextUtils.isEmpty(mPlacementId)) {
                String error = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", error);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
                return;
            }

            // requestAd runs only from the success callback, so the banner is never built on an
            // uninitialised SDK.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, localExtra);
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    String errorCode = "";
                    String errorMessage = "";
                    if (internalError != null) {
                        // Prepending the empty string turns the numeric error code into a String.
                        errorCode = errorCode + internalError.getErrorCode();
                        errorMessage = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", errorMessage);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(errorCode, errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogE("loadCustomNetworkAd, Exception = ", e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    /**
     * Nulling the field after destroy makes getBannerView return null and lets a later load build
     * a fresh banner.
     */
    @Override
    public void destory() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    private void requestAd(Context context, Map<String, Object> localExtra) {
        try {
            // Defaults to false, and only a Boolean value changes it. For example, the String
            // "true" leaves it false.
            boolean can_close = false;
            if (localExtra != null) {
                Object canCloseObj = localExtra.get("can_close_ad");
                if (canCloseObj != null) {
                    if (canCloseObj instanceof Boolean) {
                        can_close = (Boolean) canCloseObj;
                    }
                }
            }

            BannerAdOptions options = new BannerAdOptions.Builder(mPlacementId)
                    .setCanCloseAd(can_close)
                    .build();
            bannerAd = new BannerAd(context, options);

            // The override copies the adapter's impression listener at show time rather than at
            // construction. Passing bannerAd as the view ties the show report to the banner's own
            // attachment.
            ZDravivanBannerAdListener mAdListener = new ZDravivanBannerAdListener(bannerAd, mLoadListener){
                public void callbackBannerShow(String placementId) {
                    this.mImpressionListener = mImpressionEventListener;
                    super.callbackBannerShow(placementId);
                }
            };
            bannerAd.setAdListener(mAdListener);
            HashMap<String, Object> extra = new HashMap<>();
            // Put before putAll, so the adapter tag can be replaced by a caller's extras.
            extra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                extra.putAll(mLocalExtra);
            }
            bannerAd.setLocalExtra(extra);
            // Loading without a request id, unlike the bidding path.
            bannerAd.loadAd();
        } catch (Exception e) {
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogE("loadCustomNetworkAd, Exception = ", e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    /**
     * Both consent flags are ignored. Consent is refreshed through
     * TopOnConstant.updateGDPRConsent, and the method returns true.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean isGDPRDataCollectionConsent, boolean isUSPrivacyLimit) {
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Returns true on every path; failures reach TopOn only through onC2SBiddingResultWithCache
     * with a failed result and a null cache.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener clientBiddingListener) {
        try {
            mPlacementId = (String) serverExtra.get("placement_id");
            mLocalExtra = localExtra;
            DeveloperLog.LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            if (TextUtils.isEmpty(mPlacementId)) {
                String error = "startBiddingRequest, placement_id is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", error);
                if (clientBiddingListener != null) {
                    clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                }
                // The failure is already reported to the listener, so true is returned here as
                // well.
                return true;
            }

            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    startBidding(context, clientBiddingListener, localExtra);
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    String errorMessage = "";
                    if (internalError != null){
                        errorMessage = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", errorMessage);
                    if (clientBiddingListener != null) {
                        clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMessage), null);
                    }
                }
            });
        } catch (Exception e) {
            // Only the listener is told here; no event 206 is reported, unlike the load path.
            if (clientBiddingListener != null) {
                clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, un expect Exception, e = " + e.getMessage()), null);
            }
        }
        return true;
    }

    /**
     * Runs after SDK initialisation succeeds and either reuses a ready ad or fetches a new bid.
     */
    private void startBidding(Context context, ATBiddingListener clientBiddingListener, Map<String, Object> localExtra) {
        boolean isAdReady = isAdReady();
        DeveloperLog.LogD("[TopOnAdapter] startBidding, isAdReady = " + isAdReady);
        // When isAdReady() is true, no new bid is made. The existing bannerAd's price is bid with
        // an empty nurl.
        if (isAdReady) {
            DeveloperLog.LogD("startBidding, has ad ready, return");
            TopOnConstant.callbackBidding(mPlacementId, 1, clientBiddingListener, bannerAd.getAdPrice(), "");
            return;
        }

        // The string passed here is a fixed tag for requests from this adapter.
        DravivanBiddingRequest dravivanBiddingRequest = new DravivanBiddingRequest("topon_adapter_bidding");
        dravivanBiddingRequest.startBidding(mPlacementId, new DravivanBiddingCallback() {
            @Override
            public void onBidding(DravivanBiddingResult result, String error) {
                // A null result counts as no bid, and the callback's error text goes to TopOn
                // unchanged.
                if (result == null) {
                    if (clientBiddingListener != null) {
                        clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                    }
                } else {
                    biddingRequestAd(context, clientBiddingListener, result, localExtra);
                }
            }
        });
    }


    /**
     * Builds and loads the banner for a won bid. The load outcome reaches TopOn only as a bid
     * result, since the base listener gets no load listener.
     */
    private void biddingRequestAd(Context context, final ATBiddingListener clientBiddingListener, DravivanBiddingResult bidResult, Map<String, Object> localExtra) {
        try {
            boolean can_close = false;

            if (localExtra != null) {
                Object canCloseObj = localExtra.get("can_close_ad");
                if (canCloseObj != null) {
                    if (canCloseObj instanceof Boolean) {
                        can_close = (Boolean) canCloseObj;
                    }
                }
            }

            BannerAdOptions options = new BannerAdOptions.Builder(mPlacementId)
                    .setCanCloseAd(can_close)
                    .build();
            bannerAd = new BannerAd(context, options);

            ZDravivanBannerAdListener mAdListener = new ZDravivanBannerAdListener(bannerAd, null){
                //customer method in adapter
                public void callbackBannerShow(String placementId) {
                    this.mImpressionListener = mImpressionEventListener;
                    super.callbackBannerShow(placementId);
                }

                @Override
                public void onBannerAdFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                    // The super call reports event 206 and logs before the bid is failed.
                    super.onBannerAdFailed(placementId, error);
                    String errorMessage = "";
                    if (error != null){
                        errorMessage = error.getMessage();
                    }
                    if (clientBiddingListener != null) {
                        clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMessage), null);
                    }
                }
                @Override
                public void onBannerAdReady(String placementId, View bannerView) {
                    // The super call reports event 205; then the bid's eCPM and nurl are handed to
                    // TopOnConstant.callbackBidding.
                    super.onBannerAdReady(placementId, bannerView);
                    TopOnConstant.callbackBidding(mPlacementId, 1, clientBiddingListener, bidResult.getEcpm(), bidResult.getNurl());
                }

            };
            bannerAd.setAdListener(mAdListener);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("mediation", "top_on");
            if (mLocalExtra != null) {
                extra.putAll(mLocalExtra);
            }
            bannerAd.setLocalExtra(extra);
            // Passing the bid's request id ties this load to the bid that was just won.
            bannerAd.loadAd(bidResult.getRequestId());
        } catch (Exception e) {
            // Unlike requestAd, nothing is logged to DeveloperLog here.
            String error = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on", error);
            if (clientBiddingListener != null) {
                clientBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
            }
        }
    }
}
