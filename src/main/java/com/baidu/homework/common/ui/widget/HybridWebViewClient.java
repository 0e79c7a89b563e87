package com.baidu.homework.common.ui.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;

import com.syronix.common.SafeWebViewDelegate;

import webview2.WebClientListener;

/**
 * Page client of a HybridWebView: page start, finish and errors go on to the view's page status
 * listener, links load in place and requests go to the network.
 */
public class HybridWebViewClient extends WebClientListener {
    public final HybridWebView webView;

    public HybridWebViewClient(HybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(SafeWebViewDelegate safeView, String url) {
        WebViewClientListener listener = this.webView.getPageStatusListener();
        if (listener != null) {
            listener.onPageFinished(safeView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrl(SafeWebViewDelegate safeView, String url) {
        return false;
    }

    @Override
    public void onPageStarted(SafeWebViewDelegate safeView, String url, Bitmap favicon) {
        WebViewClientListener listener = this.webView.getPageStatusListener();
        if (listener != null) {
            listener.onPageStarted(safeView, url, favicon);
        }
    }

    @Override
    public void onReceivedError(SafeWebViewDelegate safeView, int errorCode, String description, String failingUrl) {
        WebViewClientListener listener = this.webView.getPageStatusListener();
        if (listener != null) {
            listener.onReceivedError(safeView, errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse interceptUrl(SafeWebViewDelegate safeView, String url) {
        return null;
    }

    @Override
    public void onSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
