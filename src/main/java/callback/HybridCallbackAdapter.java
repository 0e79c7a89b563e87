package callback;

import android.view.MotionEvent;
import android.view.View;

import com.syronix.common.SafeWebViewDelegate;
import com.syronix.common.WebViewDelegate;

import webview2.HybridCallbackClient;

/**
 * Default touch and scroll hooks of a web view: each one runs the inner WebView's own behaviour.
 * Kind 21 belongs to a SafeWebViewDelegate (its inner WebView is used), any other kind to the
 * WebViewDelegate itself. Subclasses override onTouch, onScrollChanged and onLayout to add to it.
 */
public class HybridCallbackAdapter implements HybridCallbackClient {
    public final Object owner;
    public final int kind;

    public HybridCallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private WebViewDelegate webView() {
        if (this.kind == 21) {
            return SafeWebViewDelegate.getWebViewDelegate((SafeWebViewDelegate) this.owner);
        }
        return (WebViewDelegate) this.owner;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event, View view) {
        return onTouch(event, view);
    }

    @Override
    public final void onScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        onScrollChanged(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int oldLeft, int oldTop) {
        onLayout(view, left, top, oldLeft, oldTop);
    }

    public boolean onTouch(MotionEvent event, View view) {
        return webView().superOnTouchEvent(event);
    }

    public void onScrollChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView().superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void onLayout(View view, int left, int top, int oldLeft, int oldTop) {
        webView().superOnScrollChanged(left, top, oldLeft, oldTop);
    }
}
