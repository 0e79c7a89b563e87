package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.async.BuildersKt;
import app.cachepolicy.CachePolicy;
import app.cachepolicy.UrlFilter;
import app.webcache.CacheHybridWebViewClient;


/**
 * Hybrid web view whose requests pass its cache client first (CacheHybridWebViewClient), under the
 * cache strategy set here; resources are keyed by their url path.
 */
public class CacheHybridWebView extends FixHybridWebView {
    public CachePolicy cacheStrategy = CachePolicy.NORMAL;
    public UrlFilter urlFilter = BuildersKt::getUrlPath;

    public CacheHybridWebView(Context context) {
        super(context);
        setWebViewClient(new CacheHybridWebViewClient(this));
    }

    public CacheHybridWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(new CacheHybridWebViewClient(this));
    }

    public CacheHybridWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setWebViewClient(new CacheHybridWebViewClient(this));
    }

    public void setCacheStrategy(CachePolicy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }
}
