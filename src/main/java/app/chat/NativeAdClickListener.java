/*
 * Reacts to clicks on a native ad shown in a chat fragment. The variant chosen at construction
 * decides the owner's type and the cleanup: variant 0 treats the owner as a MainChatFragment, any
 * other value as a PhotoChatBaseFragment. A click blocks the splash ad and then schedules the ad's
 * removal on the main thread after a delay. Impression, video and deeplink callbacks are left
 * empty.
 */
package app.chat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.quadalio.aihomework.ui.ad.AdsManager;
import com.quadalio.aihomework.utils.MainThreadUtil;

import chat.PhotoChatBaseFragment;

public final class NativeAdClickListener implements ATNativeEventExListener {
    /**
     * Selects the owner type and cleanup; it must match the real type of owner, or the cast in
     * onAdClicked throws ClassCastException.
     */
    public final int variant;
    public final BaseChatFragment owner;

    public NativeAdClickListener(BaseChatFragment baseChatFragment, int i) {
        variant = i;
        owner = baseChatFragment;
    }

    @Override // com.anythink.nativead.api.ATNativeEventListener
    public final void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        BaseChatFragment baseChatFragment = owner;
        switch (variant) {
            case 0:
                AdsManager adsManager = AdsManager.INSTANCE;
                adsManager.setBanSplashAd(true);
                // After a click the ad is hidden one second later rather than at once, so it stays
                // up briefly before it goes.
                MainThreadUtil.INSTANCE.postDelayedOnMainThread(1000L, ((MainChatFragment) baseChatFragment)::hideNativeAd);
                return;
            default:
                // Every variant other than 0 lands here, so 1 and any other number behave alike.
                AdsManager adsManager2 = AdsManager.INSTANCE;
                adsManager2.setBanSplashAd(true);
                // The photo chat path waits 1500 ms and releases the ad instead of hiding it.
                MainThreadUtil.INSTANCE.postDelayedOnMainThread(1500L, ((PhotoChatBaseFragment) baseChatFragment)::releaseNativeAd);
                return;
        }
    }

    /**
     * Impressions need no handling here.
     */
    @Override // com.anythink.nativead.api.ATNativeEventListener
    public final void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoStart(ATNativeAdView aTNativeAdView) {
    }

    @Override // com.anythink.nativead.api.ATNativeEventListener
    public final void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean z) {
    }
}
