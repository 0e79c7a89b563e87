/*
 * Connects the Discover screen layout to a DiscoverViewModel through six card click listeners. The
 * constructor maps the inflated view tree into a 16-slot array, passes the typed views to
 * FragmentDiscoverBinding, and builds one listener per card, each with its own source id.
 * invalidateAll sets dirty bit 0x2, which makes executeBindings attach the listeners, while
 * setViewModel and onChangeViewModel set bit 0x1, which executeBindings never tests. A click lands
 * in _internalCallbackOnClick, which reads mViewModel at that moment, so swapping the view model
 * needs no rebind; executeBindings also runs the binding of the inflated tools stub.
 */
package com.quadalio.aihomework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.R;

import com.quadalio.aihomework.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets all six card listeners report to one callback on this
 * binding, told apart only by the source id each was built with.
 */
public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding tag to their slots in the bindings array, here slots
        // 7 to 15; slots 0 to 6 are found through tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296771, 7);
        sViewsWithIds.put(2131298054, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(2131297709, 10);
        sViewsWithIds.put(2131297707, 11);
        sViewsWithIds.put(2131297708, 12);
        sViewsWithIds.put(2131297407, 13);
        sViewsWithIds.put(2131298072, 14);
        sViewsWithIds.put(2131298073, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // OnClickListener
    private final android.view.View.OnClickListener mathQuestionCardListener;
    /**
     * Like the field above, each card listener is final and built once in the constructor, so
     * every rebind reattaches the same instance.
     */
    private final android.view.View.OnClickListener floatSearchCardListener;
    private final android.view.View.OnClickListener textbookCardListener;
    private final android.view.View.OnClickListener calculatorCardListener;
    private final android.view.View.OnClickListener generalQuestionCardListener;
    private final android.view.View.OnClickListener aiWriteCardListener;

    /**
     * Works on an already inflated root; 16 is the slot count, one slot per index 0 to 15 that the
     * private constructor casts.
     */
    public FragmentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields, the single one being the view
     * model that setViewModel registers at index 0.
     */
    private FragmentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[5]
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[6]
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.quadalio.aihomework.views.DiscoverBigCardView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            );
        // Clears the binding tags that mapBindings read to find these views, leaving the views
        // untagged once they are held in fields.
        this.aiWriteCard.setTag(null);
        this.calculatorCard.setTag(null);
        this.floatSearchCard.setTag(null);
        this.generalQuestionCard.setTag(null);
        this.mathQuestionCard.setTag(null);
        // The coordinator layout from slot 0 is held only by this subclass, since the parent
        // constructor takes no argument for it.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.textbookCard.setTag(null);
        // Links the stub proxy to this binding, so a layout later inflated from the stub gets a
        // binding that this binding's executeBindings can reach.
        this.toolsViewStub.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mathQuestionCardListener = new OnClickListener(this, 1);
        // Source ids must match the cases in _internalCallbackOnClick: 1 math question, 2 general
        // question, 3 AI write, 4 textbook, 5 calculator, 6 float search.
        floatSearchCardListener = new OnClickListener(this, 6);
        textbookCardListener = new OnClickListener(this, 4);
        calculatorCardListener = new OnClickListener(this, 5);
        generalQuestionCardListener = new OnClickListener(this, 2);
        aiWriteCardListener = new OnClickListener(this, 3);
        // Attaching the listeners waits for the first executeBindings; this call only marks bit
        // 0x2 and asks for that pass.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1; nothing is lost because
     * executeBindings reads only 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; before the constructor calls invalidateAll, the field's
     * all-ones start value also counts as pending.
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
     * Any id other than viewModel returns false and leaves the binding untouched, so callers can
     * tell an unknown variable apart.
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
     * updateRegistration(0, ...) moves observation of local field 0 to the new view model, so
     * later change events come from it and not the old one.
     */
    @Override
    public void setViewModel(@Nullable com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel variable changed; setVariable routes the same id
        // here.
        notifyPropertyChanged(com.quadalio.aihomework.BR.viewModel);
        // Bit 0x1 is now set, but executeBindings acts only on 0x2, so the coming pass changes no
        // card views and only cascades into the stub binding.
        super.requestRebind();
    }

    /**
     * Local field 0 is the view model registered in setViewModel; true asks for a rebind, false
     * means the change is ignored.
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
     * Only a whole-object change, field id 0, marks the binding dirty; a change to any single
     * property returns false, since nothing here depends on one.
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
     * Copies and clears the flags under the lock, then touches views outside it, so a change
     * arriving mid-pass sets fresh bits for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll; example: setViewModel alone leaves flags at 0x1, 0x1 &
        // 0x2 is 0, and the listeners are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.aiWriteCard.setOnClickListener(aiWriteCardListener);
            this.calculatorCard.setOnClickListener(calculatorCardListener);
            this.floatSearchCard.setOnClickListener(floatSearchCardListener);
            this.generalQuestionCard.setOnClickListener(generalQuestionCardListener);
            this.mathQuestionCard.setOnClickListener(mathQuestionCardListener);
            this.textbookCard.setOnClickListener(textbookCardListener);
        }
        // The stub binding is null until the stub has been inflated, so before then nothing
        // cascades.
        if (toolsViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(toolsViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and does nothing if it is null. Example: a
        // tap on the textbook card arrives as source id 4 and calls onTextbookClick on the view
        // model held at that moment.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onMathQuestionClick();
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



                ViewModel.onGeneralQuestionClick();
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



                ViewModel.onAiWriteClick();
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



                ViewModel.onTextbookClick();
            }
            break;
        }
        case 5: {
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
        case 6: {
            // localize variables for thread safety
            com.quadalio.aihomework.ui.discover.DiscoverViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                ViewModel.onFloatSearchClick();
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
