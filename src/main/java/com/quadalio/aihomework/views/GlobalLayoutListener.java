package com.quadalio.aihomework.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.applovin.impl.m8_2;

import java.util.List;

/**
 * One-shot layout listener: on the first layout pass it posts work for the activity, view and
 * anchors, then unregisters itself.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final List<View> anchor;
    public final ViewGroup container;
    public final View view;

    public GlobalLayoutListener(Activity activity, View view, ViewGroup viewGroup, List list) {
        this.container = viewGroup;
        this.activity = activity;
        this.view = view;
        this.anchor = list;
    }
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            // Posting defers the work until after the current layout pass completes.
            viewGroup.post(new m8_2(this.activity, this.view, viewGroup, this.anchor));
        }
        // container is dereferenced here even though it was null-checked above, so a null
        // container throws.
        ViewTreeObserver viewTreeObserver = this.container.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
