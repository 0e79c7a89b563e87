/*
 * Routes clicks on the four tool cards of this Discover tools layout to DiscoverViewModel
 * handlers. The constructor maps five tagged views into slots 0 to 4, builds one listener per card
 * with a distinct source id, and calls invalidateAll. executeBindings attaches all four listeners
 * while bit 0x2 is dirty; later, _internalCallbackOnClick picks the handler by source id and calls
 * it on whatever mViewModel holds at click time. Setting a view model sets bit 0x1, which no
 * binding pass reads.
 */
package com.quadalio.aihomework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.aihomework.generated.callback.OnClickListener;

public class ViewIndonesiaDiscoverToolAyoutBindingImpl extends ViewIndonesiaDiscoverToolAyoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: no included layouts and no views found by id, so all five slots come from
        // binding tags.
        sViewsWithIds = null;
    }
    // OnClickListener
    private final android.view.View.OnClickListener calculatorToolCardListener;
    private final android.view.View.OnClickListener summaryCardListener;
    private final android.view.View.OnClickListener textbookToolCardListener;
    private final android.view.View.OnClickListener translateCardListener;

    /**
     * 5 is the slot count, indices 0 to 4.
     */
    public ViewIndonesiaDiscoverToolAyoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map as 0 container, 1 translate, 2 summary, 3 textbook, 4 calculator, while the parent
     * takes them in alphabetical field order.
     */
    private ViewIndonesiaDiscoverToolAyoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[4]
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[2]
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.quadalio.aihomework.views.DiscoverToolCardView) bindings[1]
            );
        // Clears the binding tags after mapBindings has used them to find these views.
        this.calculatorToolCard.setTag(null);
        this.summaryCard.setTag(null);
        this.textbookToolCard.setTag(null);
        this.toolsLayout.setTag(null);
        this.translateCard.setTag(null);
        setRootTag(root);
        // listeners
        calculatorToolCardListener = new OnClickListener(this, 4);
        // Source ids: 1 translate, 2 summary, 3 textbook, 4 calculator; they must match the cases
        // in _internalCallbackOnClick, and sharing an id would send two cards to one handler.
        summaryCardListener = new OnClickListener(this, 2);
        textbookToolCardListener = new OnClickListener(this, 3);
        translateCardListener = new OnClickListener(this, 1);
        // The listeners are attached only when the pass scheduled here runs, not in the
        // constructor.
        invalidateAll();
    }

    /**
     * Assigning 0x2 replaces any pending 0x1, which costs nothing because executeBindings reads
     * only 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever a dirty bit is set, including the all-ones start value before the
     * constructor's invalidateAll.
     */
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
     * Accepts only the viewModel id; any other id returns false and leaves the binding unchanged.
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
     * updateRegistration(0, ...) moves observation to the new view model, so change events from
     * the old one no longer reach onFieldChange.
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

    /**
     * Local field 0 is the only observed field; events for any other index return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadalio.aihomework.ui.discover.DiscoverViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change, field id 0, sets bit 0x1 and returns true; a single-property change
     * returns false and is ignored.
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
     * Flags are read and zeroed under the lock, and views are touched afterwards, so a change
     * during the pass sets bits for the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listeners; for example, after setViewModel alone the flags are
        // 0x1, the test gives 0, and nothing here runs.
        if ((dirtyFlags & 0x2L) != 0) {

            this.calculatorToolCard.setOnClickListener(calculatorToolCardListener);
            this.summaryCard.setOnClickListener(summaryCardListener);
            this.textbookToolCard.setOnClickListener(textbookToolCardListener);
            this.translateCard.setOnClickListener(translateCardListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once and calls the handler only if it is not
        // null. Example: a tap on the calculator card arrives as id 4 and calls onCalculatorClick;
        // with no view model set, the tap does nothing.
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
        case 3: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onTextbookClick();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onCalculatorClick();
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
