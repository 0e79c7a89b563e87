/*
 * Adapts JsBridgeHandler to a CacheHybridWebView. Each action, with its extra JSON and callback,
 * is passed unchanged to the view's handleJsAction, so this bridge keeps no state of its own.
 */
package app.webview;

import com.baidu.homework.common.ui.widget.JsBridgeHandler;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

/**
 * 将 JS 调用转交给 CacheHybridWebView 处理
 */
public final class WebViewJsBridge implements JsBridgeHandler {

    public final CacheHybridWebView webView;

    public WebViewJsBridge(CacheHybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(String action, JSONObject extra, JsCallback callback) {
        webView.handleJsAction(action, extra, callback);
    }
}
