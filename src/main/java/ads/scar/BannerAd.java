/*
 * Wraps a Google Mobile Ads banner view. A caller must set container, adView, adWidth and adHeight
 * before calling loadAd. loadAd attaches the view, sets its size, unit id and listener, then
 * starts the request.
 */
package ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;

import scarbase.ScarAdBase;
import app.ad.AdInfo;

public final class BannerAd extends ScarAdBase {

    public RelativeLayout container;
    public AdView adView;
    public int adWidth;
    public int adHeight;

    public BannerAd(
            Context context,
            AdInfo adInfo,
            Object iBannerAd,
            c_2 adapterListener,
            int inventoryType) {
        super(context, adInfo, iBannerAd, adapterListener, inventoryType);

    }

    @Override
    public final void loadAd(AdRequest request) {
        // If container or adView is still null, loadAd returns without loading and without any
        // callback.
        if (container != null && adView != null) {
            container.addView(adView);
            // AdSize takes the width and height in density-independent pixels.
            AdSize adSize = new AdSize(adWidth, adHeight);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adInfo.adUnitId);
            // The cast requires listenerWrapper to hold a BannerListener, whose AdListenerBridge
            // then receives the banner's events.
            adView.setAdListener(((BannerListener) listenerWrapper).listener);
            adView.loadAd(request);
        }
    }

}
