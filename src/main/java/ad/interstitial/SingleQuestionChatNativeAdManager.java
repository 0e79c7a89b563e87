/*
 * Singleton NativeAdLoader whose native slot is the chat native entry of the AdsManager ad config.
 * Its log tag is the class name, which NativeAdStatusListener and NativeAdDislikeWrapper use for
 * their log lines.
 */
package ad.interstitial;

import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.AdvertiseNative;
import com.quadalio.aihomework.ui.ad.AdsManager;

public final class SingleQuestionChatNativeAdManager extends NativeAdLoader {
    public static final SingleQuestionChatNativeAdManager INSTANCE = new SingleQuestionChatNativeAdManager();
    public static final String TAG;

    static {
        TAG = "SingleQuestionChatNativeAdManager";
    }

    @Override
    public final AdvertiseNative getNativeConfig() {
        // Returns null when getAdConfig gives no config; otherwise returns the config's chat
        // native entry, which may itself be null.
        Advertise adConfig = AdsManager.INSTANCE.getAdConfig();
        if (adConfig != null) {
            return adConfig.getChatNative();
        }
        return null;
    }

    @Override
    public final String getLogTag() {
        return TAG;
    }
}
