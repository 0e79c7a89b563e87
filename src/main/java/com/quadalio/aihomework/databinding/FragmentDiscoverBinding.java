/*
 * Declares the data-binding class for fragment_discover. It has final fields for the discover
 * screen's cards, titles, scroll containers and a lazily inflated tools stub, plus a bindable
 * DiscoverViewModel slot. The static bind and inflate methods delegate to ViewDataBinding, which
 * looks up or creates the binding for the layout ID and returns it as this abstract type. The
 * fields are filled through the constructor by whichever concrete class that lookup produces.
 * setViewModel is left abstract, so storing the model and refreshing the views happen in that
 * concrete class.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.ui.discover.DiscoverViewModel;
import com.quadalio.aihomework.views.DiscoverBigCardView;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {

    // The instance of DiscoverViewModel
    @Bindable
    protected DiscoverViewModel mViewModel;

    @NonNull
    public final DiscoverBigCardView aiWriteCard;

    @NonNull
    public final AppBarLayout barLayout;

    @NonNull
    public final DiscoverBigCardView calculatorCard;

    @NonNull
    public final DiscoverBigCardView floatSearchCard;

    @NonNull
    public final DiscoverBigCardView generalQuestionCard;

    @NonNull
    public final ConstraintLayout layout4;

    @NonNull
    public final DiscoverBigCardView mathQuestionCard;

    @NonNull
    public final ConstraintLayout puzzleContentLayout1;

    @NonNull
    public final ConstraintLayout puzzleContentLayout2;

    @NonNull
    public final TextView puzzleTitleTv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final DiscoverBigCardView textbookCard;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView toolsTitleTv;

    /**
     * A ViewStubProxy rather than a View: the stub's content exists only after it is inflated.
     * Code should therefore go through the proxy and check that it has inflated before using the
     * tools views.
     */
    @NonNull
    public final ViewStubProxy toolsViewStub;


    /**
     * localFieldCount is passed to ViewDataBinding to size its tracking of observable values bound
     * in the layout; each view argument is then stored as given.
     */
    public FragmentDiscoverBinding(Object bindingComponent, View view, int localFieldCount, DiscoverBigCardView aiWriteCard, AppBarLayout barLayout, DiscoverBigCardView calculatorCard, DiscoverBigCardView floatSearchCard, DiscoverBigCardView generalQuestionCard, ConstraintLayout layout4, DiscoverBigCardView mathQuestionCard, ConstraintLayout puzzleContentLayout1, ConstraintLayout puzzleContentLayout2, TextView puzzleTitleTv, NestedScrollView scrollView, DiscoverBigCardView textbookCard, TextView titleTv, TextView toolsTitleTv, ViewStubProxy toolsViewStub) {
        super(bindingComponent, view, localFieldCount);
        this.aiWriteCard = aiWriteCard;
        this.barLayout = barLayout;
        this.calculatorCard = calculatorCard;
        this.floatSearchCard = floatSearchCard;
        this.generalQuestionCard = generalQuestionCard;
        this.layout4 = layout4;
        this.mathQuestionCard = mathQuestionCard;
        this.puzzleContentLayout1 = puzzleContentLayout1;
        this.puzzleContentLayout2 = puzzleContentLayout2;
        this.puzzleTitleTv = puzzleTitleTv;
        this.scrollView = scrollView;
        this.textbookCard = textbookCard;
        this.titleTv = titleTv;
        this.toolsTitleTv = toolsTitleTv;
        this.toolsViewStub = toolsViewStub;
    }


    @Nullable
    public DiscoverViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Setter for mViewModel: DiscoverViewModel.
     */
    public abstract void setViewModel(@Nullable DiscoverViewModel viewModel);


    /**
     * @param bindingComponent Binding components for data binding
     * @param view The root view instance
     * @return the binding instance
     */
    @Deprecated
    public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for this view and R.layout.fragment_discover;
        // the cast assumes the result is this type.
        return (FragmentDiscoverBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_discover);
    }

    /**
     * @param view The root view instance
     * @return the binding instance
     */
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param bindingComponent Binding components for data binding
     * @param inflater LayoutInflater
     * @return binding instance
     */
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the returned binding's root stands alone.
        return (FragmentDiscoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discover, null, false, bindingComponent);
    }

    /**
     * @param bindingComponent Binding components for data binding
     * @param inflater LayoutInflater
     * @param root The parent view instance
     * @param attachToRoot Whether to attach to the parent view
     * @return binding instance
     */
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with root as parent, attaches it when attachToRoot
        // is true, and returns the binding for the new tree.
        return (FragmentDiscoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }

    /**
     * @param inflater LayoutInflater
     * @return binding instance
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Differs from the deprecated overload only in supplying the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater LayoutInflater
     * @param root The parent view instance
     * @param attachToRoot Whether to attach to the parent view
     * @return binding instance
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
