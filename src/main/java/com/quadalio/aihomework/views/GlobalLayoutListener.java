/*
 * One-shot layout listener that shows the model chooser popup once the container has been laid
 * out. On the first global layout it posts the popup with the activity, anchor view, container and
 * scene list. It then unregisters itself, so later layout passes do not show the popup again.
 */
package com.quadalio.aihomework.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quadalio.aihomework.data.network.model.ModelScene;

import java.util.List;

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
            // Posting defers the work until after the current layout pass completes: the model
            // chooser's guide is placed over the content, above the laid-out row.
            Activity guideActivity = this.activity;
            View anchorView = this.view;
            // The list is stored raw and cast to ModelScene without a check; because of erasure,
            // an element of another type fails only when it is read as a ModelScene.
            List<ModelScene> scenes = (List<ModelScene>) (List<?>) this.anchor;
            viewGroup.post(() -> ModelChooserPopup.Companion.show(guideActivity, anchorView, viewGroup, scenes));
        }
        ViewTreeObserver viewTreeObserver = this.container.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        // Without this removal, the popup would be posted again on every later layout pass.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
