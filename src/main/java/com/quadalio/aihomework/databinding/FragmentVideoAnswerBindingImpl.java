/*
 * Implements the fragment_video_answer binding by mapping two views into the parent's fields and
 * tracking pending work in a dirty-flag bitmask guarded by synchronized(this). Construction clears
 * the container's tag, tags the root and calls invalidateAll, which sets flag 0x2 and requests a
 * rebind. A change reported for local field 0 with field id 0 sets flag 0x1. executeBindings only
 * clears the mask, so no view is updated from the view model.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModel;

public class FragmentVideoAnswerBindingImpl extends FragmentVideoAnswerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only fl_web_container needs an id lookup and lands in bindings slot 1, while slot 0
        // holds the container.
        sViewsWithIds.put(com.quadalio.aihomework.R.id.fl_web_container, 1);
    }

    public FragmentVideoAnswerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentVideoAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declaring one local field gives id 0, the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier flags, so only 0x2 stays pending
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the viewModel variable; any other id is reported as not set.
        if (com.quadalio.aihomework.BR.viewModel == variableId) {
            setViewModel((VideoAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoAnswerViewModel ViewModel) {
        // Only stores the model, without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VideoAnswerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VideoAnswerViewModel ViewModel, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a mask of 0x2 becomes 0x3 here, and hasPendingBindings then
                    // returns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With the mask at zero, hasPendingBindings reports false until a later invalidation
            // or field change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
