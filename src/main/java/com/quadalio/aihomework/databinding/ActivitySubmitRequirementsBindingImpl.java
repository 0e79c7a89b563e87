/*
 * Implements the submit requirements binding for a layout that has no bound variables or
 * expressions, so binding work only tracks whether a rebind is pending. A static table maps each
 * view id to a slot; mapBindings walks the inflated tree and fills a 24-slot array. Slot 0 is the
 * root and slots 1 to 23 are the ids listed below, and the private constructor passes those slots
 * to the abstract parent. invalidateAll sets a dirty flag and requests a rebind; executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.quadalio.aihomework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.camera.R;

public class ActivitySubmitRequirementsBindingImpl extends ActivitySubmitRequirementsBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; the slot numbers must
        // match the indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_root, 1);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.zyb_camera_view, 2);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.cacmq_root, 3);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.cacmq_blur_bitmap, 4);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_blur_view, 5);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.shutter_cover, 6);
        sViewsWithIds.put(R.id.camera_activity_guide_line_view, 7);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.text_books_container, 8);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_content_layout, 9);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.cacmq_level_guide, 10);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.focus_image, 11);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_toast, 12);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_single_many_toast, 13);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.camera_fl_ask_tips, 14);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.no_permission_wrapper, 15);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.no_permission_iv, 16);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.no_permission_text, 17);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.no_permission_btn, 18);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.img_left_back, 19);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.img_upload, 20);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.gallery, 21);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.flash2, 22);
        sViewsWithIds.put(com.quadalio.aihomework.R.id.text_view, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubmitRequirementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus the 23 id entries, so every mapped index from 0 to 23 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitRequirementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange never handling a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (com.quadalio.aihomework.views.CameraGuideLineView) bindings[7]
            , (com.dradenor.blur.widget.BlurView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.dradenor.camera.view.RotateAnimTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.dradenor.camera.view.RotateAnimImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (com.dradenor.camera.view.RotateAnimImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (com.quadalio.aihomework.views.TextBooksContainer) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (com.syronix.camel.ZybCameraView) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root so the layout's tag is not left on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1, because the field initializer runs after
        // super returns and before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag suffices since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so repeated invalidations collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings, for example right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
