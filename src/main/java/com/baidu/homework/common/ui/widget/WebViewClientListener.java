/*
 * Callbacks for page events on a SafeWebViewDelegate: load start with favicon, load finish, and
 * errors with a code, description and failing URL.
 */
package com.baidu.homework.common.ui.widget;

import android.graphics.Bitmap;

import com.syronix.common.SafeWebViewDelegate;

public interface WebViewClientListener {
    void onPageFinished(SafeWebViewDelegate webView, String url);

    void onPageStarted(SafeWebViewDelegate webView, String url, Bitmap favicon);

    void onReceivedError(SafeWebViewDelegate webView, int errorCode, String description, String failingUrl);
}
