/*
 * Loads and shows a full-screen Google Mobile Ads ad, either interstitial or rewarded, depending
 * on which constructor builds it. Each constructor fixes adType and creates the matching listener
 * wrapper. loadAd hands that wrapper's load callback to InterstitialAd.load or RewardedAd.load.
 * show casts loadedAd to the type adType selects and shows it, or reports an error through the
 * adapter listener when loadedAd is null.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarad.ScarAdData;
import scarbase.ScarAdBase;
import app.ad.AdInfo;
import scarcore.ShowableAd;

public final class FullscreenAd extends ScarAdBase implements ShowableAd {

    // 0 = interstitial, anything else = rewarded
    public final int adType;

    /**
     * Interstitial variant: adType 0, paired with an InterstitialListener. Both constructors pass
     * inventory type 1 to the base.
     */
    public FullscreenAd(
            Context context,
            ScarAdData scarAd,
            AdInfo adInfo,
            c_2 adapterListener,
            ScarInterstitialAdHandler handler
    ) {
        super(context, adInfo, scarAd, adapterListener, 1);
        adType = 0;
        listenerWrapper = new InterstitialListener(handler, this);
    }

    @Override
    public final void show(Activity activity) {
        c_2 adapterListener = this.adapterListener;
        AdInfo adInfo = this.adInfo;
        // When loadedAd is null in either branch, handleError receives an error that a_2.a builds
        // from adInfo, and nothing is shown.
        switch (adType) {
            case 0: {
                Object obj = loadedAd;
                if (obj != null) {
                    ((InterstitialAd) obj).show(activity);
                } else {
                    adapterListener.handleError(com.unity3d.scar.adapter.common.a_2.a(adInfo));
                }
                return;
            }
            default: {
                Object obj = loadedAd;
                if (obj != null) {
                    ((RewardedAd) obj).show(activity, ((RewardedListener) listenerWrapper).showCallback);
                } else {
                    adapterListener.handleError(com.unity3d.scar.adapter.common.a_2.a(adInfo));
                }
                return;
            }
        }
    }

    @Override
    public final void loadAd(AdRequest request) {
        // The callback casts hold because each constructor sets adType together with the wrapper
        // type: 0 with InterstitialListener, 1 with RewardedListener.
        switch (adType) {
            case 0:
                InterstitialAd.load(
                        context,
                        adInfo.adUnitId,
                        request,
                        ((InterstitialListener) listenerWrapper).loadCallback);
                return;
            default:
                RewardedAd.load(
                        context,
                        adInfo.adUnitId,
                        request,
                        ((RewardedListener) listenerWrapper).loadCallback);
                return;
        }
    }

    /**
     * Rewarded variant: adType 1, paired with a RewardedListener, so show and loadAd take their
     * default branches.
     */
    public FullscreenAd(
            Context context,
            ScarAdData scarAd,
            AdInfo adInfo,
            c_2 adapterListener,
            ScarRewardedAdHandler handler
    ) {
        super(context, adInfo, scarAd, adapterListener, 1);
        adType = 1;
        listenerWrapper = new RewardedListener(handler, this);
    }
}
