/*
 * Connects a mediation native-ad slot to the Dravivan native ad loader through two entry points: a
 * client-side bidding request and a plain custom-network load. Both entry points read
 * "placement_id" from the server map, keep the local map, run ZDravivanInitManager init, and on
 * success reach startLoadAd, which builds the native and video options and starts an AdLoader. The
 * bidding path first runs a DravivanBiddingRequest, passes its request id into the load, and hands
 * the loaded ad to TopOnConstant.callbackBidding together with the bid's eCPM and nurl. The fields
 * mPlacementId and mLocalExtra are written by whichever entry point ran last and are read later
 * inside callbacks, so an entry point must run before any load. Each stage reports a numeric event
 * or error code through AdsUtil.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.dravivan.sdk.ad.nativead.AdLoader;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.NativeAdOptions;
import com.dravivan.sdk.ad.nativead.SimpleNativeAdListener;
import com.dravivan.sdk.ad.utils.AdSize;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.VideoOptions;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.core.bidding.DravivanBiddingCallback;
import com.dravivan.sdk.core.bidding.DravivanBiddingRequest;
import com.dravivan.sdk.core.bidding.DravivanBiddingResult;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdapter extends CustomNativeAdapter {

    /**
     * Set by each entry point and read by getNetworkPlacementId, every AdsUtil report and the
     * AdLoader in startLoadAd; it is null until an entry point has run.
     */
    private String mPlacementId;
    /**
     * Local map from the latest entry point; startLoadAd copies it into the extras after
     * "mediation", so a "mediation" key in this map overrides "top_on".
     */
    private Map<String, Object> mLocalExtra;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener atBiddingListener) {
        try {
            // A non-String value throws ClassCastException, which the catch below turns into a
            // fail result without an AdsUtil error report.
            mPlacementId = (String) serverInfo.get("placement_id");
            mLocalExtra = localInfo;
            DeveloperLog.LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 4, "top_on");

            AdLog.getSingleton().LogD("[TopOnAdapter] startBiddingRequest, mPlacementId = " + mPlacementId);
            // Covers both a missing key (null) and an empty string.
            if (TextUtils.isEmpty(mPlacementId)) {
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", "startBiddingRequest, placement_id is empty");
                if (atBiddingListener != null) {
                    atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, placement_id is empty"), null);
                }
                return true;
            }
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    // localInfo here is the same map just stored in mLocalExtra, so one map feeds
                    // both the options and the extras in startLoadAd.
                    startBidding(context, atBiddingListener, localInfo);
                }

                @Override
                public void onError(InternalError internalError) {
                    // Stays empty when init reports no error object, so the fail result then
                    // carries an empty message.
                    String errorMsg = "";
                    if (internalError != null) {
                        errorMsg = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
                    if (atBiddingListener != null) {
                        atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                    }
                }
            });
        } catch (Exception e) {
            if (atBiddingListener != null) {
                atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("startBiddingRequest, un expect Exception, e = " + e.getMessage()), null);
            }
        }
        return true;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean canUseLocation, boolean canUsePersonalizedAd) {
        // The two consent flags are ignored; consent is refreshed from the context by
        // TopOnConstant.
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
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
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
        try {
            mPlacementId = (String) map.get("placement_id");
            this.mLocalExtra = map2;
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 4, "top_on");

            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            if (TextUtils.isEmpty(mPlacementId)) {
                String errorMsg = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
                if (null != mLoadListener) {
                    // No numeric code exists for this case, so an empty code string is passed.
                    mLoadListener.onAdLoadError("", errorMsg);
                }
                return;
            }
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, map2);
                }

                @Override
                public void onError(InternalError internalError) {
                    String errorCode ="";
                    String errorMsg = "";
                    if (internalError != null) {
                        // Turns the numeric code into a string by concatenation.
                        errorCode = internalError.getErrorCode() + "";
                        errorMsg = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError(errorCode, errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            // Also catches a ClassCastException from a non-String placement id, and reports it
            // through AdsUtil.
            String errorMsg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", errorMsg);
            }
        }
    }

    @Override
    public void destory() {

    }

    /**
     * Plain-load path: the empty request id makes startLoadAd skip setRequestId, and the result
     * goes straight to mLoadListener.
     */
    private void requestAd(Context context, Map<String, Object> localInfo) {
        try {
            startLoadAd(context, localInfo, "", mLoadListener);
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", errorMsg);
            }
        }
    }

    private void startBidding(Context context, ATBiddingListener atBiddingListener, Map<String, Object> localInfo) {
        DravivanBiddingRequest biddingRequest = new DravivanBiddingRequest("topon_adapter_bidding");
        biddingRequest.startBidding(mPlacementId, new DravivanBiddingCallback() {
            @Override
            public void onBidding(DravivanBiddingResult biddingResult, String error) {
                // A null result means no bid; the callback's error text is forwarded unchanged.
                if (biddingResult == null) {
                    if (atBiddingListener != null) {
                        atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                    }
                    return;
                }
                biddingRequestAd(context, atBiddingListener, biddingResult, localInfo);
            }
        });
    }

    private void biddingRequestAd(Context context, ATBiddingListener atBiddingListener, DravivanBiddingResult biddingResult, Map<String, Object> localInfo) {
        try {
            // A private listener replaces mLoadListener, so a bid-path ad goes to the bidding
            // callback instead of the load listener.
            startLoadAd(context, localInfo, biddingResult.getRequestId(), new ATCustomLoadListener() {
                @Override
                public void onAdDataLoaded() {
                    // Do nothing
                }

                @Override
                public void onAdCacheLoaded(BaseAd... baseAds) {
                    // startLoadAd passes exactly one ad on success, so this branch only guards
                    // calls with no ads.
                    if (baseAds.length <= 0) {
                        if (atBiddingListener != null) {
                            atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("no ad fill by bid"), null);
                        }
                        return;
                    }
                    BaseAd ad = baseAds[0];
                    // Hands over the first ad with the bid's eCPM and nurl; the 4 is the same
                    // value used in every AdsUtil report here.
                    TopOnConstant.callbackBidding(mPlacementId, 4, atBiddingListener, biddingResult.getEcpm(), biddingResult.getNurl(), ad);
                }

                @Override
                public void onAdLoadError(String code, String message) {
                    if (atBiddingListener != null) {
                        // Joins code and message with an underscore, e.g. code "3" and message
                        // "timeout" give "3_timeout".
                        atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + "_" + message), null);
                    }
                }
            });
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
            if (atBiddingListener != null) {
                atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        }
    }

    /**
     * Each recognised localInfo key is applied only when present with the expected type; any other
     * value is silently ignored.
     */
    private void startLoadAd(Context context, Map<String, Object> localInfo, String requestId, ATCustomLoadListener loadListener) {
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        if (localInfo != null) {
            Object requiredElementsObj = localInfo.get("required_elements");
            if (requiredElementsObj != null && requiredElementsObj instanceof List) {
                DeveloperLog.LogD("startLoadAd, requiredElementsObj = " + requiredElementsObj);
                List requiredElementsObjList = (List) requiredElementsObj;
                ArrayList<NativeAdOptions.AdElement> requiredElements = new ArrayList<>();
                // Keeps only AdElement entries; if none match, an empty list is still set.
                for (Object o : requiredElementsObjList) {
                    if (o instanceof NativeAdOptions.AdElement) {
                        requiredElements.add((NativeAdOptions.AdElement) o);
                    }
                }
                nativeAdOptionsBuilder.setRequiredElements(requiredElements);
            }

            Object adSizeObj = localInfo.get("ad_size");
            if (adSizeObj != null && adSizeObj instanceof AdSize) {
                DeveloperLog.LogD("startLoadAd, adSizeObj = " + adSizeObj);
                nativeAdOptionsBuilder.setAdSize((AdSize) adSizeObj);
            }

            Object adChoicesPlacementObj = localInfo.get("ad_choices_placement");
            if (adChoicesPlacementObj != null && adChoicesPlacementObj instanceof Integer) {
                DeveloperLog.LogD("startLoadAd, adChoicesPlacement = " + adChoicesPlacementObj);
                // The Integer is unboxed, so only a boxed int passes the check above.
                nativeAdOptionsBuilder.setAdChoicesPlacement((int) adChoicesPlacementObj);
            }
        }
        // A fresh map per load, so extras from an earlier load never leak into this one.
        Map<String, Object> extra = new HashMap<>();
        extra.put("mediation", "top_on");
        if (mLocalExtra != null) {
            extra.putAll(mLocalExtra);
        }
        if (!TextUtils.isEmpty(requestId)) {
            nativeAdOptionsBuilder.setRequestId(requestId);
        }
        nativeAdOptionsBuilder.setLocalExtra(extra);
        // One wrapper per load; the listener below closes over it, so impressions and clicks reach
        // the same object handed to loadListener.
        ZDravivanNativeAd zDravivanNativeAd = new ZDravivanNativeAd(context);
        nativeAdOptionsBuilder.setLoadListener(new SimpleNativeAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId, NativeAd ad) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 205, 4, "top_on");
                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
                // Binding happens before the callback so the listener always receives a populated
                // wrapper.
                zDravivanNativeAd.bindNativeAd(ad);
                if (loadListener != null) {
                    loadListener.onAdCacheLoaded(zDravivanNativeAd);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId, Error error) {
                String errorCode = "";
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getCode() + "";
                    errorMsg = error.getMessage();
                }
                // Reports under mPlacementId, the field, not the placementId the callback
                // receives.
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on", errorMsg);
                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
                if (loadListener != null) {
                    loadListener.onAdLoadError(errorCode, errorMsg);
                }
            }

            @Override
            public void onAdDisplayed(String placementId) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 207, 4, "top_on");
                // Report first, then notify the wrapper, matching the click handler below.
                zDravivanNativeAd.notifyAdImpression();
            }

            @Override
            public void onAdDisplayFailed(String placementId, Error error) {
                String errorMsg = "";
                if (error != null) {
                    errorMsg = error.getMessage();
                }
                // Display failures are only reported; no listener is told.
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 4, "top_on", errorMsg);
            }

            @Override
            public void onAdClicked(String placementId) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 209, 4, "top_on");
                zDravivanNativeAd.notifyAdClicked();
            }
        });

        VideoOptions.Builder builder = new VideoOptions.Builder();
        if (localInfo != null) {
            // setStartMuted	boolean	视频是否静音播放
            Object isStartWithMuteObj = localInfo.get("start_muted");
            if (isStartWithMuteObj != null && isStartWithMuteObj instanceof Boolean) {
                DeveloperLog.LogD("startLoadAd, isStartWithMute = " + isStartWithMuteObj);
                builder.setStartMuted((boolean) isStartWithMuteObj);
            }
        }
        builder.setVideoAdListener(null);
        // Uses the field, so the placement id comes from the most recent entry point call.
        AdLoader adLoader = new AdLoader.Builder(context, this.mPlacementId).setNativeAdOptions(nativeAdOptionsBuilder.build()).setVideoOptions(builder.build()).build();
        // The outcome arrives only through the SimpleNativeAdListener set above.
        adLoader.loadAd();
    }
}
