/*
 * Concrete data binding for activity_capture_setting. mapBindings walks the inflated tree and
 * fills a 24-slot array, with the root at slot 0 and each other view at the slot that
 * sViewsWithIds assigns to its ID. The private constructor casts those slots into the parent's
 * fields. No variables or observed fields are bound here, so the dirty flag only records whether a
 * pass is pending, and executeBindings has nothing to apply.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.views.SecureLottieAnimationView;
import com.quadalio.aihomework.views.StateImageView;
import com.dradenor.api.R;

public class ActivityCaptureSettingBindingImpl extends ActivityCaptureSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a binding pass is pending; every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityCaptureSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root plus the 23 IDs placed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Slot numbers must match the casts in the private constructor, so slot 19 becomes
        // capturePageLottie and slot 18 becomes capturePageLottieFake.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.quadalio.aihomework.R.id.status_bar, 1);
        sparseIntArray.put(com.quadalio.aihomework.R.id.fl_capture_title, 2);
        sparseIntArray.put(R.id.title_left_btn, 3);
        sparseIntArray.put(com.quadalio.aihomework.R.id.capture_setting_scroll_view, 4);
        sparseIntArray.put(com.dradenor.camera.R.id.content_layout, 5);
        sparseIntArray.put(com.quadalio.aihomework.R.id.rl_capture_switch, 6);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_open_float_title, 7);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_open_float_desc, 8);
        sparseIntArray.put(com.quadalio.aihomework.R.id.iv_open_permission, 9);
        sparseIntArray.put(com.quadalio.aihomework.R.id.rl_stealth_float, 10);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_stealth_float_title, 11);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_stealth_float_desc, 12);
        sparseIntArray.put(com.quadalio.aihomework.R.id.iv_stealth_float_radio, 13);
        sparseIntArray.put(com.quadalio.aihomework.R.id.ll_capture_single_click, 14);
        sparseIntArray.put(com.quadalio.aihomework.R.id.ll_capture_double_click, 15);
        sparseIntArray.put(com.quadalio.aihomework.R.id.ll_capture_long_click, 16);
        sparseIntArray.put(com.quadalio.aihomework.R.id.ll_ani_guide, 17);
        sparseIntArray.put(com.quadalio.aihomework.R.id.capture_page_lottie_fake, 18);
        sparseIntArray.put(com.quadalio.aihomework.R.id.capture_page_lottie, 19);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_open_setting_guide, 20);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_capture_oppo_guide, 21);
        sparseIntArray.put(com.quadalio.aihomework.R.id.tv_capture_guide_title, 22);
        sparseIntArray.put(com.quadalio.aihomework.R.id.iv_guide, 23);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Marks the binding dirty, then requestRebind schedules executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ActivityCaptureSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and casts every slot; a view of the wrong type at any ID
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (SecureLottieAnimationView) bindings[19], (SecureLottieAnimationView) bindings[18], (ScrollView) bindings[4], (ConstraintLayout) bindings[5], (FrameLayout) bindings[2], (ImageView) bindings[23], (ImageView) bindings[9], (ImageView) bindings[13], (ConstraintLayout) bindings[17], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[14], (RelativeLayout) bindings[6], (RelativeLayout) bindings[10], (ConstraintLayout) bindings[0], (View) bindings[1], (StateImageView) bindings[3], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[12], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        // setRootTag then records this binding on the root, and invalidateAll schedules the first
        // pass.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
