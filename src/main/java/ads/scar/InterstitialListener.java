/*
 * Binds an interstitial handler to its FullscreenAd. It also exposes a load callback, which
 * FullscreenAd.loadAd passes to InterstitialAd.load, and a content callback.
 */
package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarlistener.ContentCallback;
import scarlistener.InterstitialLoadCallback;
import scarlistener.ListenerWrapper;

public final class InterstitialListener extends ListenerWrapper {

    public final ScarInterstitialAdHandler handler;
    public final FullscreenAd owner;

    /**
     * Both callbacks receive this during field initialization, before the constructor body assigns
     * handler and owner.
     */
    public final InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 2);
    public final ContentCallback showCallback = new ContentCallback(this, 4);

    public InterstitialListener(ScarInterstitialAdHandler handler, FullscreenAd owner) {
        super(2);
        this.handler = handler;
        this.owner = owner;
    }
}
