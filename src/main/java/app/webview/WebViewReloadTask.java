/*
 * A Runnable that hands the web view and its URL to the view's recoverCallback.
 */
package app.webview;

import com.syronix.widget.CacheHybridWebView;

/**
 * 将 WebView 及其当前 Url 交给恢复回调
 */
public final class WebViewReloadTask implements Runnable {

    public final CacheHybridWebView webView;

    public WebViewReloadTask(CacheHybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        // currentUrl is read when the task runs, not when it is built. recoverCallback must be
        // non-null by then.
        this.webView.recoverCallback.onRecover(this.webView, this.webView.currentUrl);
    }
}
