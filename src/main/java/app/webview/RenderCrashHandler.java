/*
 * Handles a lost web view render process. When the wrapped view has isCatchCrashNewOne set, or the
 * crashed delegate is a CacheHybridWebView, the crash is reported as handled. If a crash callback
 * is also set, a ChatViewRunnable is posted to the main thread after 200 ms to rebuild the chat
 * view. In every other case it returns false and leaves the crash to default handling.
 */
package app.webview;

import android.os.Handler;
import android.util.Log;

import app.chat.ChatViewRunnable;
import app.chat.LogUtil2;
import app.chat.ReferenceHolder;
import app.log.Logger2;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.utils.MainThreadUtil;
import com.syronix.common.SafeWebViewDelegate;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.FixHybridWebView;

import webview2.RenderGoneDetail;

public class RenderCrashHandler extends HybridWebViewClient {

    public final FixHybridWebView view;

    public RenderCrashHandler(FixHybridWebView view) {
        super(view);
        this.view = view;
    }

    @Override
    public boolean onRenderGone(SafeWebViewDelegate view, RenderGoneDetail detail) {
        // this.view is the view given to the constructor, while view is the delegate whose
        // renderer died, so either one can opt into handling.
        boolean defaultNotCatch = this.view.isCatchCrashNewOne || view instanceof CacheHybridWebView;
        Log.e(this.view.logTag, "onRenderProcessGone# defaultNotCatch: "
                + defaultNotCatch + ", isCatchCrashNewOne: "
                + this.view.isCatchCrashNewOne + ", view: " + view);
        if (defaultNotCatch) {
            WebViewCallback callback = this.view.crashCallback;
            if (callback != null) {
                // The callback must be a ReferenceHolder, or this cast throws ClassCastException.
                ReferenceHolder holder = (ReferenceHolder) callback;
                Logger2 logger = KeyboardLogUtil.logger;
                LogUtil2.log("MainChatFragment", "onCatchCrashed# view:null reload a new webView.");
                Handler handler = MainThreadUtil.handler;
                // Rebuild the web view shortly after the crash
                MainThreadUtil.postDelayed(200L, new ChatViewRunnable(holder.delegate, 1));
            }
            Log.e(this.view.logTag, "onRenderProcessGone# 处理完成");
            // Returns true even when no callback is set and nothing is rebuilt.
            return true;
        }
        return false;
    }
}
