/*
 * Singleton native-ad loader for the main chat feed. Through its two NativeAdLoader overrides it
 * supplies the feed native slot of the AdsManager ad config and a fixed log tag.
 */
package ad.interstitial;

import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.AdvertiseNative;
import com.quadalio.aihomework.ui.ad.AdsManager;

public final class MainChatFeedNativeAdManager extends NativeAdLoader {
    public static final MainChatFeedNativeAdManager INSTANCE = new MainChatFeedNativeAdManager();
    public static final String TAG;

    static {
        TAG = "MainChatFeedNativeAdManager";
    }

    @Override
    public final AdvertiseNative getNativeConfig() {
        // Returns null when getAdConfig gives no config, so callers must handle a missing feed
        // slot.
        Advertise adConfig = AdsManager.INSTANCE.getAdConfig();
        if (adConfig != null) {
            return adConfig.getFeedNative();
        }
        return null;
    }

    @Override
    public final String getLogTag() {
        return TAG;
    }
}
