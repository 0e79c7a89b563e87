/*
 * Adapts the webview2 DownloadCallback to the hybrid SDK. Each download start reported by the web
 * view is forwarded to HybridWebViewSdk.onWebDownloadStart together with the owning HybridWebView.
 */
package com.baidu.homework.common.ui.widget;

import com.syronix.hybrid.HybridWebViewSdk;

import webview2.DownloadCallback;

public final class DownloadListenerWrapper implements DownloadCallback {
    public final HybridWebView webView;

    public DownloadListenerWrapper(HybridWebView hybridWebView) {
        this.webView = hybridWebView;
    }

    @Override // webview2.DownloadCallback
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // All five download arguments pass through unchanged, with no filtering or defaults
        // applied here.
        HybridWebViewSdk.onWebDownloadStart(this.webView, url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
