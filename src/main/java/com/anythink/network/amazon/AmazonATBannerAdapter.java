/*
 * Connects the Amazon banner SDK to the mediation framework's custom banner contract. A load
 * begins in startBiddingRequest. It sets the bidding flag and calls loadCustomNetworkAd, which
 * parses the server settings into size, placement and refresh fields and initializes the SDK
 * through the shared init manager. It then sends a DTBAdRequest whose callback (BannerAdCallback)
 * and view listener (BannerAdListener) report back through this object. Those classes read and
 * write the package-visible fields directly: width and height for layout, placementId, and
 * bannerView, which getBannerView returns. destory stops and drops the request.
 */
package com.anythink.network.amazon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

public class AmazonATBannerAdapter extends CustomBannerAdapter {
    int width;
    int height;
    int refreshInterval;
    /**
     * Only startBiddingRequest sets this to true, and loadBannerAd fails the load while it is
     * false.
     */
    boolean bidding;
    /**
     * Stays null until BannerAdListener stores a loaded, non-null view here.
     */
    View bannerView;
    /**
     * Kept so destory can stop the request that loadBannerAd started.
     */
    DTBAdRequest adRequest;
    private static String logTag = "AmazonATBannerAdapter";
    String placementId;
    String payload;
    String size;
    public AmazonATBannerAdapter() {
    }

    private void parseServerExtra(Map<String, Object> serverExtra) {
        this.placementId = ATInitMediation.getStringFromMap(serverExtra, "adslot_id");
        this.payload = ATInitMediation.getStringFromMap(serverExtra, "payload");
        this.size = ATInitMediation.getStringFromMap(serverExtra, "size");
        // An empty size leaves width and height at their previous values, which are zero on a
        // fresh adapter.
        if (!TextUtils.isEmpty(this.size)) {
            byte sizeIndex = -1;
            // The case is picked by the string's hash and confirmed with equals, so a different
            // string with the same hash keeps index -1; for example "728x90" gives index 1 and a
            // 728 by 90 size.
            switch(this.size.hashCode()) {
                case -559799608:
                    if (this.size.equals("300x250")) {
                        sizeIndex = 0;
                    }
                    break;
                case 1507809730:
                    if (this.size.equals("320x50")) {
                        sizeIndex = 2;
                    }
                    break;
                case 1622564786:
                    if (this.size.equals("728x90")) {
                        sizeIndex = 1;
                    }
            }

            switch(sizeIndex) {
                case 0:
                    this.width = 300;
                    this.height = 250;
                    break;
                case 1:
                    this.width = 728;
                    this.height = 90;
                    break;
                // Index 2 ("320x50") and -1 (any other non-empty string) both land here and give
                // 320 by 50.
                default:
                    this.width = 320;
                    this.height = 50;
            }
        }

        // "nw_rft" is given in milliseconds, the refresh interval is kept in seconds
        this.refreshInterval = (int)((float)ATInitMediation.getIntFromMap(serverExtra, "nw_rft", 0) / 1000.0F);
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        this.parseServerExtra(serverExtra);
        // The placement is checked before SDK init, so a missing "adslot_id" fails without
        // touching the SDK.
        if (TextUtils.isEmpty(this.placementId)) {
            this.notifyATLoadFail("", "Amazon: placement_id is empty");
        } else {
            // initSDK runs the callback before it returns, so loadBannerAd runs within this call
            // on success.
            AmazonATInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
                @Override
                public final void onSuccess() {
                    loadBannerAd(context);
                }

                @Override
                public final void onFail(String errorMsg) {
                    AmazonATBannerAdapter.this.notifyATLoadFail("", errorMsg);
                }
            });
        }
    }

    private void loadBannerAd(final Context context) {
        if (this.bidding) {
            DTBAdRequest adLoader = AmazonATInitManager.getInstance().createAdRequest();
            this.adRequest = adLoader;
            // For example, nw_rft 30000 is parsed as 30 and turns on auto refresh. Any value under
            // 1000, including the default 0, truncates to 0 and takes the stop branch.
            if (this.refreshInterval > 0) {
                adLoader.setAutoRefresh(this.refreshInterval);
            } else {
                adLoader.stop();
            }

            // One size is offered, built from the parsed width, height and placement id. The
            // callback gets this adapter and context so the loaded view can later be sized and
            // stored.
            adLoader.setSizes(new DTBAdSize[]{new DTBAdSize(this.width, this.height, this.placementId)});
            adLoader.loadAd(new BannerAdCallback(this, context));
        } else {
            // A load that did not come through startBiddingRequest ends here as a failure.
            this.notifyATLoadFail("", "unsupported in this version");
        }

    }

    @Override
    public void destory() {
        // Nulling after stop means a second call does nothing; bannerView is left as it is.
        if (this.adRequest != null) {
            this.adRequest.stop();
            this.adRequest = null;
        }
    }

    @Override
    public String getNetworkName() {
        return AmazonATInitManager.getInstance().getNetworkName();
    }

    @Override
    public View getBannerView() {
        return this.bannerView;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag must be set before loading because loadBannerAd checks it. This returns true
        // whatever the outcome, since results arrive later through the callbacks.
        this.bidding = true;
        this.loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }


    @Override
    public String getNetworkPlacementId() {
        return this.placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AmazonATInitManager.getInstance().getNetworkVersion();
    }

    // Accessors for the impression listener, used by the ad listener classes
    public static CustomBannerEventListener listenerForShow(AmazonATBannerAdapter adapter) {
        return adapter.mImpressionEventListener;
    }

    /**
     * All four accessors return the same impression listener field. The listener classes call a
     * Check accessor first and then the matching one.
     */
    public static CustomBannerEventListener listenerForClickCheck(AmazonATBannerAdapter adapter) {
        return adapter.mImpressionEventListener;
    }

    public static CustomBannerEventListener listenerForClick(AmazonATBannerAdapter adapter) {
        return adapter.mImpressionEventListener;
    }

    public static CustomBannerEventListener listenerForShowCheck(AmazonATBannerAdapter adapter) {
        return adapter.mImpressionEventListener;
    }

    public static String getLogTag() {
        return logTag;
    }

}
