/*
 * Runnable that posts a LevelPlay native ad event for the stored ad and its info when it runs.
 */
package ads.nativead;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdAction implements Runnable {
    public final int action;
    public final LevelPlayNativeAd nativeAd;
    public final AdInfo adInfo;

    public NativeAdAction(LevelPlayNativeAd nativeAd, AdInfo adInfo, int action) {
        this.action = action;
        this.nativeAd = nativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        int action = this.action;
        AdInfo adInfo = this.adInfo;
        LevelPlayNativeAd nativeAd = this.nativeAd;
        // An action of 0 posts the regular ad event and any other value posts the alternate one,
        // so callers choose the event type through the constructor's last argument.
        if (action != 0) {
            LevelPlayNativeAd.postAlternateAdEvent(nativeAd, adInfo);
            return;
        }
        LevelPlayNativeAd.postAdEvent(nativeAd, adInfo);
    }
}
