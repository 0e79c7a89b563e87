/*
 * Wraps a dislike listener. Each close-button click on a native ad view is logged under the owning
 * loader's tag first, then passed unchanged to the wrapped listener.
 */
package ad.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.NativeDislikeListener;
import app.hybrid.StringFormatter;
import app.log.Logger2;

public final class NativeAdDislikeWrapper extends ATNativeDislikeListener {
    public final NativeAdLoader loader;
    /**
     * Declared as the SDK type. The constructor's NativeDislikeListener argument can be stored
     * here only because that type is a subtype of ATNativeDislikeListener.
     */
    public final ATNativeDislikeListener delegate;

    public NativeAdDislikeWrapper(NativeAdLoader loader, NativeDislikeListener delegate) {
        super();
        this.loader = loader;
        this.delegate = delegate;
    }

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdCloseButtonClick, adInfo=", adInfo, this.loader.getLogTag());
        // Forwards the click only after logging it, with the same view and ad info.
        this.delegate.onAdCloseButtonClick(view, adInfo);
    }
}
