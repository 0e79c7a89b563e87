/*
 * Implements the fragment_plus binding with one dirty-flag word guarded by synchronized blocks.
 * The constructor maps the views and calls invalidateAll, which sets a flag and requests a rebind.
 * executeBindings later clears the flags without writing to any view. The view model arrives
 * through setVariable or setViewModel, and an observed change to it only raises a flag.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

public class FragmentPlusBindingImpl extends FragmentPlusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the web view's id to binding slot 1; slot 0 fills llContainer, which gives the two
        // slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wbPlus, 1);
    }

    public FragmentPlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared, matching the localFieldId 0 case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.quadalio.aihomework.views.webview.NestedHybridWebView) bindings[1]
            );
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only flag 0x2 is left set; this replaces the
                // all-ones initial value before the first rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; for any other id the method returns false, so the
        // caller learns the variable does not belong to this binding.
        if (25 == variableId) {
            setViewModel((com.quadalio.aihomework.ui.plus.PlusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference read back by getViewModel; no flag is set here.
     */
    public void setViewModel(@Nullable com.quadalio.aihomework.ui.plus.PlusViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadalio.aihomework.ui.plus.PlusViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadalio.aihomework.ui.plus.PlusViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and reports true; notices about
        // individual fields return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every flag. No view is written here, so a rebind only resets the flags and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
