/*
 * Runnable that, when run, adds a child view to the outer HybridWebView's custom view container
 * and then adds that container to a given FrameLayout. If the container lookup returns null, it
 * does nothing.
 */
package com.baidu.homework.common.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

public final class AddViewRunnable implements Runnable {
    public final HybridWebView.WebChromeClientWrapper wrapper;
    public final View childView;
    public final FrameLayout container;

    public AddViewRunnable(HybridWebView.WebChromeClientWrapper webChromeClientWrapper, View view, FrameLayout frameLayout) {
        this.wrapper = webChromeClientWrapper;
        this.childView = view;
        this.container = frameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (HybridWebView.getCustomViewContainer(this.wrapper.outer) != null) {
            HybridWebView.getCustomViewContainer(this.wrapper.outer).addView(this.childView);
            // The child goes into the container before the container goes into the frame, so the
            // frame receives a container that already holds it.
            this.container.addView(HybridWebView.getCustomViewContainer(this.wrapper.outer));
        }
    }
}
