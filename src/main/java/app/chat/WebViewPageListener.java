/*
 * Handles web view callbacks for a chat fragment, and only onPageFinished does any work. On the
 * first finish, while the fragment's last load time is still 0, it stamps the current time, logs
 * and reports the load cost, and switches the web view to a hardware layer. On every finish it
 * calls onChatReady.
 */
package app.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.homework.common.ui.widget.WebViewClientListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.syronix.common.SafeWebViewDelegate;

import app.analytics.AnalyticsTracker;
import app.locale.LocaleHolder;
import app.log.Logger2;
import doraemon.strings.FragmentUtils;

import java.util.Locale;

public final class WebViewPageListener implements WebViewClientListener {
    public final BaseChatFragment<?> listener;

    public WebViewPageListener(BaseChatFragment<?> baseChatFragment) {
        this.listener = baseChatFragment;
    }

    /**
     * Load errors are ignored here.
     */
    @Override
    public final void onReceivedError(SafeWebViewDelegate safeWebViewDelegate, int i,
                                      String str, String str2) {
    }

    @Override
    public final void onPageFinished(SafeWebViewDelegate safeWebView, String str) {
        Logger2 logger2 = KeyboardLogUtil.scope;
        BaseChatFragment<?> baseChatFragment = this.listener;
        FragmentUtils.logWithString("onPageFinished, url ", str, baseChatFragment.getLogTag());
        // A value of 0 means no finish has been recorded yet. Once it is set, later finishes skip
        // the timing, the logging and the reporting.
        if (baseChatFragment.getLastLoadTime() == 0) {
            Locale locale = LocaleHolder.locale;
            baseChatFragment.setLastLoadTime(System.currentTimeMillis());
            // The cost is finish minus start in ms, for example start 1000 and finish 1450 give
            // "450". It is computed after the set, so it uses the new finish time.
            String cost = String.valueOf(baseChatFragment.getLastLoadTime() - baseChatFragment.getPageStartTime());
            LogUtil2.log(baseChatFragment.getLogTag(),
                    "onPageFinished, cost: " + cost
                            + ", webViewPageFinishedTimestamp: " + baseChatFragment.getLastLoadTime()
                            + ", webViewStartLoadTimestamp: " + baseChatFragment.getPageStartTime());
            FirebaseAnalytics firebaseAnalytics = AnalyticsTracker.firebaseAnalytics;
            AnalyticsTracker.logNlogParams("CHAT_PAGE_LOAD_FINISHED",
                    new String[]{"cost", cost, "chatFrom", baseChatFragment.getLogTag()});

            View view = baseChatFragment.getWebView();
            if (view != null) {
                // This only happens when the fragment has a web view. A null view skips it, and
                // the rest still runs.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        // This call sits outside the check, so onChatReady fires on every page finish, not just
        // the first.
        baseChatFragment.onChatReady();
    }

    @Override
    public final void onPageStarted(SafeWebViewDelegate safeWebViewDelegate, String str, Bitmap bitmap) {
    }
}
