package com.quadalio.aihomework.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingParent;

import com.syronix.widget.CacheHybridWebView;

/**
 * Cache web view that shares vertical drags with a nested scrolling parent (the answer sheet of
 * the whole-page search). It holds the gesture state the touch hooks keep between events.
 */
public class NestedHybridWebView extends CacheHybridWebView {
    public boolean isTouching;
    public int nestedYOffset;
    public int activePointerId = -1;
    public int lastMotionX;
    public int lastMotionY;
    public VelocityTracker velocityTracker;
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];
    public int touchSlop;
    public int minimumVelocity;
    public int maximumVelocity;

    public NestedHybridWebView(Context context) {
        super(context);
        initNested(context);
    }

    public NestedHybridWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNested(context);
    }

    public NestedHybridWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initNested(context);
    }

    private void initNested(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setNestedScrollingEnabled(true);
    }

    /**
     * The nearest ancestor that takes nested scrolls, or null.
     */
    public static ViewParent findNestedParent(NestedHybridWebView view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof NestedScrollingParent)) {
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * How far the page can scroll down: its content height less the view's height.
     */
    @SuppressWarnings("deprecation")
    public static int getMaxScrollY(NestedHybridWebView view) {
        WebView webView = view.getSystemWebView();
        if (webView == null) {
            return 0;
        }
        return Math.max(0, (int) (webView.getContentHeight() * webView.getScale()) - webView.getHeight());
    }

    public static int getConsumedLimit(NestedHybridWebView view) {
        return getMaxScrollY(view);
    }

    public static int getUnconsumedLimit(NestedHybridWebView view) {
        return getMaxScrollY(view);
    }

    public void flingVertical(int velocityY) {
        flingScroll(0, velocityY);
    }

    /**
     * Drops the gesture state, so the view starts clean when it is lent out again.
     */
    public void reset() {
        stopNestedScroll();
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.isTouching = false;
        this.nestedYOffset = 0;
        this.activePointerId = -1;
        this.lastMotionX = 0;
        this.lastMotionY = 0;
        scrollTo(0, 0);
    }
}
