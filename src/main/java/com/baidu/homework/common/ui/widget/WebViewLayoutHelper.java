/*
 * Binds a HybridCallbackAdapter to a HybridWebView, passing 21 to the adapter constructor, and
 * keeps its own reference to the view. Its layout and scroll overrides only delegate to the
 * adapter's implementations and add no behavior.
 */
package com.baidu.homework.common.ui.widget;

import android.view.View;

import callback.HybridCallbackAdapter;

public final class WebViewLayoutHelper extends HybridCallbackAdapter {
    public final HybridWebView hybridView;

    public WebViewLayoutHelper(HybridWebView hybridWebView) {
        super(hybridWebView, 21);
        this.hybridView = hybridWebView;
    }

    @Override // callback.HybridCallbackAdapter
    public final void onLayout(View view, int left, int top, int right, int bottom) {
        super.onLayout(view, left, top, right, bottom);
    }

    @Override // callback.HybridCallbackAdapter
    public final void onScrollChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        super.onScrollChanged(scrollX, scrollY, clampedX, clampedY, view);
    }
}
