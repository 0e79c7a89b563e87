/*
 * Handles the close button of a native ad in a chat fragment, removing the ad at once. Variant 0
 * hides it through MainChatFragment; any other value releases it through PhotoChatBaseFragment.
 */
package app.chat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

import chat.PhotoChatBaseFragment;

public final class NativeDislikeListener extends ATNativeDislikeListener {
    /**
     * Must match the owner's real type, since the click handler casts by it.
     */
    public final int variant;
    public final BaseChatFragment owner;

    public NativeDislikeListener(BaseChatFragment baseChatFragment, int i) {
        this.variant = i;
        this.owner = baseChatFragment;
    }

    @Override // com.anythink.nativead.api.ATNativeDislikeListener
    public final void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        BaseChatFragment baseChatFragment = this.owner;
        switch (this.variant) {
            case 0:
                ((MainChatFragment) baseChatFragment).hideNativeAd();
                return;
            default:
                ((PhotoChatBaseFragment) baseChatFragment).releaseNativeAd();
                return;
        }
    }
}
