package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.webview.RenderCrashHandler;
import app.webview.WebViewCallback;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * Hybrid web view that outlives a crash of its render process: its page client
 * ({@link RenderCrashHandler}) takes the crash over, and the crash callback set here rebuilds the
 * page's web view.
 */
public class FixHybridWebView extends HybridWebView {
    public boolean isCatchCrashNewOne;
    public WebViewCallback crashCallback;
    public String logTag = "FixHybridWebView";

    public FixHybridWebView(Context context) {
        super(context);
        setWebViewClient(new RenderCrashHandler(this));
    }

    public FixHybridWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(new RenderCrashHandler(this));
    }

    public FixHybridWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setWebViewClient(new RenderCrashHandler(this));
    }

    public void setIsCatchCrashNewOne(boolean isCatchCrashNewOne) {
        this.isCatchCrashNewOne = isCatchCrashNewOne;
    }
}
