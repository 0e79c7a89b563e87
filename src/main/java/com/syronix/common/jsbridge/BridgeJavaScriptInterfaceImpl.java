package com.syronix.common.jsbridge;

import android.webkit.JavascriptInterface;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * The object the page reaches as window.ZYBJSBridge: call(action, params, callbackName) hands the
 * action to the web view, which answers through the page's function callbackName.
 */
public final class BridgeJavaScriptInterfaceImpl extends IBridgeJavaScriptInterface {
    private HybridWebView webView;

    @Override
    public boolean addJavaScriptInterface(HybridWebView webview) {
        if (webview == null) {
            return false;
        }
        this.webView = webview;
        webview.addJavascriptInterface(this, JS_BRIDGE);
        return true;
    }

    @JavascriptInterface
    public void call(String action, String params, String callbackFun) {
        HybridWebView view = this.webView;
        if (view != null) {
            view.onJsAction(action, params, callbackFun);
        }
    }

    @Override
    public void release() {
        HybridWebView view = this.webView;
        if (view != null) {
            view.removeJavascriptInterface(JS_BRIDGE);
        }
        this.webView = null;
    }
}
