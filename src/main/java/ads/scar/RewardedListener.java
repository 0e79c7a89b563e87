/*
 * Binds a rewarded handler to its FullscreenAd and holds three callbacks. The load callback goes
 * to RewardedAd.load and the show callback to RewardedAd.show.
 */
package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import callbacks.SharedCallback;

import scarlistener.ContentCallback;
import scarlistener.ListenerWrapper;
import scarlistener.RewardedLoadCallback;

public final class RewardedListener extends ListenerWrapper {

    public final ScarRewardedAdHandler handler;
    public final FullscreenAd owner;

    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 2);
    /**
     * This is the object FullscreenAd.show casts to and passes to RewardedAd.show. Like the other
     * callbacks, it is built before handler and owner are set.
     */
    public final SharedCallback showCallback = new SharedCallback(this, 8);
    public final ContentCallback dismissCallback = new ContentCallback(this, 5);

    public RewardedListener(ScarRewardedAdHandler handler, FullscreenAd owner) {
        super(2);
        this.handler = handler;
        this.owner = owner;
    }
}
