/*
 * Pairs a banner ad handler with its BannerAd and exposes an AdListenerBridge, which
 * BannerAd.loadAd installs on the AdView.
 */
package ads.scar;

import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scarlistener.AdListenerBridge;
import scarlistener.ListenerWrapper;

public final class BannerListener extends ListenerWrapper {
    public final f_2 handler;
    public final BannerAd banner;

    public BannerListener(ScarBannerAdHandler handler, BannerAd banner) {
        super(2);
        this.handler = handler;
        this.banner = banner;
    }

    /**
     * Field initializers run right after super(2), so handler and banner are still null while the
     * bridge is being constructed.
     */
    public final AdListenerBridge listener = new AdListenerBridge(this, 2);
}
