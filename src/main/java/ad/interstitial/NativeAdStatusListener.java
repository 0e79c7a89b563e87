/*
 * Logs every ad-source status callback of a native ad load under the log tag of the NativeAdLoader
 * it was built with, which keeps the feed and chat loaders apart in the log. Attempt and filled
 * callbacks go through StringFormatter.logPrefixed. The two failure callbacks go to
 * LogUtil2.logError together with the error's full info. Nothing is sent to Statistics.
 */
package ad.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import app.hybrid.StringFormatter;
import app.log.Logger2;

public final class NativeAdStatusListener implements ATAdSourceStatusListener {
    /**
     * Used only to get the log tag for each callback.
     */
    public final NativeAdLoader loader;

    public NativeAdStatusListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceAttempt, adInfo=", adInfo, this.loader.getLogTag());
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingAttempt, adInfo=", adInfo, this.loader.getLogTag());
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        String tag = this.loader.getLogTag();
        // A null error puts the text "null" into the message instead of failing.
        String fullErrorInfo = error != null ? error.getFullErrorInfo() : null;
        // A bidding failure logs the error's own string as well as its full info.
        LogUtil2.logError(tag, "onAdSourceBiddingFail, adInfo=" + adInfo + ", error=" + error + ", fullErrorInfo=" + fullErrorInfo);
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceBiddingFilled, adInfo=", adInfo, this.loader.getLogTag());
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo adInfo, AdError error) {
        Logger2 logger = KeyboardLogUtil.logger;
        String tag = this.loader.getLogTag();
        String fullErrorInfo = error != null ? error.getFullErrorInfo() : null;
        // Unlike the bidding failure, this writes only fullErrorInfo and not the error's string.
        LogUtil2.logError(tag, "onAdSourceLoadFail, adInfo=" + adInfo + ", fullErrorInfo=" + fullErrorInfo);
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo adInfo) {
        Logger2 logger = KeyboardLogUtil.logger;
        StringFormatter.logPrefixed("onAdSourceLoadFilled, adInfo=", adInfo, this.loader.getLogTag());
    }
}
