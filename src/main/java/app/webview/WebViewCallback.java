/*
 * Receives a cache web view and its current URL for recovery.
 */
package app.webview;

import com.syronix.widget.CacheHybridWebView;

public interface WebViewCallback {
    void onRecover(CacheHybridWebView view, String currentUrl);
}
