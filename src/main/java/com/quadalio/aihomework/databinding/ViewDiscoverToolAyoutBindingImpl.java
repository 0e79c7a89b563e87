/*
 * Routes clicks on the summary and translate cards of the Discover tools layout to
 * DiscoverViewModel handlers. The constructor maps three tagged views into slots 0 to 2, creates
 * one listener per card with its own source id, and calls invalidateAll. executeBindings attaches
 * the listeners when bit 0x2 is dirty; a click then reaches _internalCallbackOnClick, which reads
 * the current mViewModel, so replacing the view model redirects clicks without rebinding.
 */
package com.quadalio.aihomework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.aihomework.generated.callback.OnClickListener;

public class ViewDiscoverToolAyoutBindingImpl extends ViewDiscoverToolAyoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id-only views, so every slot is
        // found through a binding tag.
        sViewsWithIds = null;
    }
    // OnClickListener
    private final android.view.View.OnClickListener summaryCardListener;
    private final android.view.View.OnClickListener translateCardListener;

    /**
     * 3 is the slot count, indices 0 to 2.
     */
    public ViewDiscoverToolAyoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds the tools container, slot 1 the translate card and slot 2 the summary card, an
     * order that differs from the parent's argument order.
     */
    private ViewDiscoverToolAyoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.summaryCard.setTag(null);
        this.toolsLayout.setTag(null);
        this.translateCard.setTag(null);
        setRootTag(root);
        // listeners
        summaryCardListener = new OnClickListener(this, 2);
        // Translate gets source id 1 and summary 2, and these must stay equal to the cases in
        // _internalCallbackOnClick.
        translateCardListener = new OnClickListener(this, 1);
        // Listeners are attached on the first executeBindings, which this call schedules by
        // setting bit 0x2.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, which executeBindings reads as the order to attach both
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only the viewModel id is accepted; any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.quadalio.aihomework.BR.viewModel == variableId) {
            setViewModel((com.quadalio.aihomework.ui.discover.DiscoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observation of local field 0 moves to the new view model, and bit 0x1 is set although
     * executeBindings here never reads it.
     */
    @Override
    public void setViewModel(@Nullable com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quadalio.aihomework.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadalio.aihomework.ui.discover.DiscoverViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, field id 0, returns true and marks the binding dirty;
     * single-property changes are ignored.
     */
    private boolean onChangeViewModel(com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and zeroes them under the lock, so bits set by a later change survive for
     * the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Entered only after invalidateAll; a flags value of 0x1 alone skips it and leaves the
        // listeners as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            this.summaryCard.setOnClickListener(summaryCardListener);
            this.translateCard.setOnClickListener(translateCardListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local before the null check, so the object checked is
        // the object called; with no view model the click is dropped. Example: a tap on the
        // translate card arrives as id 1 and calls onTranslateClick.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onTranslateClick();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onSummaryClick();
            }
            break;
        }
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
