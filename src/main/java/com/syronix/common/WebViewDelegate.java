/*
 * Extends WebView so that scroll, touch and over-scroll hooks can be routed through the
 * HybridCallbackClient held in callbackClient. With no client set, each hook falls back to
 * WebView's own behavior. With a client set, computeScroll, dispatchTouchEvent,
 * onInterceptTouchEvent and overScrollBy cast it to HybridCallbackAdapter and use its kind to pick
 * the WebViewDelegate whose private super-calling helper runs. onOverScrolled, onScrollChanged and
 * onTouchEvent hand their values to the client together with this view. The public superOn methods
 * give outside code a way into WebView's own implementations.
 */
package com.syronix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import callback.HybridCallbackAdapter;

import webview2.HybridCallbackClient;

public class WebViewDelegate extends WebView {
    /**
     * Field initializers run after WebView's constructor returns, so overrides reached during that
     * constructor see null here and take the plain WebView path. Afterwards the field holds a
     * kind-22 adapter owned by this view, unless setWebViewCallbackClient replaces it.
     */
    public HybridCallbackClient callbackClient = getHybridCallbackClient();

    public WebViewDelegate(Context context) {
        super(context);
    }

    public WebViewDelegate(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WebViewDelegate(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setOverScrollMode(int i) {
        // Any Throwable from WebView's version is swallowed, so this call never fails for the
        // caller.
        try {
            super.setOverScrollMode(i);
        } catch (Throwable unused) {
        }
    }

    /**
     * These public methods reach WebView's own hooks directly, skipping the client routing in the
     * overrides below.
     */
    public final void superOnOverScrolled(int i, int i2, boolean z, boolean z2) {
        super.onOverScrolled(i, i2, z, z2);
    }

    public final void superOnScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
    }

    public final boolean superOnTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    // Kind 21: the adapter belongs to a SafeWebViewDelegate; otherwise to a WebViewDelegate itself.
    @Override
    public final void computeScroll() {
        // With the adapter that SafeWebViewDelegate installs, the owner is the frame whose field
        // points at this same view. For example, frame F holds view V and F's adapter has owner F.
        // getWebViewDelegate(F) returns V, and V.superComputeScroll runs WebView.computeScroll.
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        if (hybridCallbackClient != null) {
            // The cast requires any installed client to be a HybridCallbackAdapter; another
            // implementation fails here with ClassCastException.
            HybridCallbackAdapter adapter = (HybridCallbackAdapter) hybridCallbackClient;
            switch (adapter.kind) {
                case 21:
                    SafeWebViewDelegate.getWebViewDelegate((SafeWebViewDelegate) adapter.owner).superComputeScroll();
                    break;
                // The default kind-22 adapter has this view as owner, so the call reaches its own
                // super implementation.
                default:
                    ((WebViewDelegate) adapter.owner).superComputeScroll();
                    break;
            }
        } else {
            super.computeScroll();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The routing is the same as in computeScroll, and the result of WebView's dispatch is
        // passed back unchanged.
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        boolean dispatchTouchEvent;
        if (hybridCallbackClient != null) {
            HybridCallbackAdapter adapter = (HybridCallbackAdapter) hybridCallbackClient;
            switch (adapter.kind) {
                case 21:
                    dispatchTouchEvent = SafeWebViewDelegate.getWebViewDelegate((SafeWebViewDelegate) adapter.owner)
                            .superDispatchTouchEvent(motionEvent);
                    break;
                default:
                    dispatchTouchEvent = ((WebViewDelegate) adapter.owner).superDispatchTouchEvent(motionEvent);
                    break;
            }
        } else {
            dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        }
        return dispatchTouchEvent;
    }

    /**
     * Builds the default client: kind 22 with this view as owner, which sends the routed hooks to
     * the default branches.
     */
    public HybridCallbackClient getHybridCallbackClient() {
        return new HybridCallbackAdapter(this, 22);
    }

    @Override
    public final void invalidate() {
        // Only calls super; because it is final, subclasses cannot replace invalidation.
        super.invalidate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        boolean onInterceptTouchEvent;
        if (hybridCallbackClient != null) {
            HybridCallbackAdapter adapter = (HybridCallbackAdapter) hybridCallbackClient;
            switch (adapter.kind) {
                case 21:
                    onInterceptTouchEvent = SafeWebViewDelegate.getWebViewDelegate((SafeWebViewDelegate) adapter.owner)
                            .superOnInterceptTouchEvent(motionEvent);
                    break;
                default:
                    onInterceptTouchEvent = ((WebViewDelegate) adapter.owner).superOnInterceptTouchEvent(motionEvent);
                    break;
            }
        } else {
            onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        }
        return onInterceptTouchEvent;
    }

    @Override
    public final void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        if (hybridCallbackClient != null) {
            // With a client set, WebView's onOverScrolled is not called here; superOnOverScrolled
            // is the public route to it.
            hybridCallbackClient.onScroll(i, i2, z, z2, this);
        } else {
            super.onOverScrolled(i, i2, z, z2);
        }
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        if (hybridCallbackClient != null) {
            // Scroll changes go to the client's onLayoutChange, with the view first and the four
            // positions after; superOnScrollChanged reaches WebView's version.
            hybridCallbackClient.onLayoutChange(this, i, i2, i3, i4);
        } else {
            super.onScrollChanged(i, i2, i3, i4);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Focus is requested before routing, so a touch gives the view focus whether the client or
        // WebView handles the event.
        if (!hasFocus()) {
            requestFocus();
        }
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        if (hybridCallbackClient != null) {
            return hybridCallbackClient.onTouchEvent(motionEvent, this);
        }
        // Without a client, an exception from WebView's handler is printed and the event is
        // reported as not consumed.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        HybridCallbackClient hybridCallbackClient = this.callbackClient;
        if (hybridCallbackClient != null) {
            HybridCallbackAdapter adapter = (HybridCallbackAdapter) hybridCallbackClient;
            boolean overScrollBy;
            switch (adapter.kind) {
                case 21:
                    overScrollBy = SafeWebViewDelegate.getWebViewDelegate((SafeWebViewDelegate) adapter.owner)
                            .superOverScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
                    break;
                default:
                    overScrollBy = ((WebViewDelegate) adapter.owner).superOverScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
                    break;
            }
            return overScrollBy;
        }
        return super.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }

    public void setWebViewCallbackClient(HybridCallbackClient hybridCallbackClient) {
        this.callbackClient = hybridCallbackClient;
    }

    /**
     * The routing methods call these private helpers on the owner's instance, which Java allows
     * because the calls sit inside this same class.
     */
    private void superComputeScroll() {
        super.computeScroll();
    }

    private boolean superDispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    private boolean superOnInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    private boolean superOverScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        return super.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }
}
