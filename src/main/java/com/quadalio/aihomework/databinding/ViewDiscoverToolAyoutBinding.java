/*
 * Declares the binding for the two-card Discover tools layout: final fields for the summary card,
 * the translate card and their ConstraintLayout, plus a bindable mViewModel. The static inflate
 * and bind overloads all end in inflateInternal or bind with the same layout id, filling in
 * DataBindingUtil's default component where the caller gives none. A subclass supplies
 * setViewModel and the wiring of views to handlers.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.ui.discover.DiscoverViewModel;
import com.quadalio.aihomework.views.DiscoverToolCardView;

public abstract class ViewDiscoverToolAyoutBinding extends ViewDataBinding {
    @NonNull
    public final DiscoverToolCardView summaryCard;
    @NonNull
    public final ConstraintLayout toolsLayout;
    @NonNull
    public final DiscoverToolCardView translateCard;

    @Bindable
    protected DiscoverViewModel mViewModel;

    /**
     * Subclasses pass views already found in the inflated tree; _localFieldCount tells the base
     * class how many observable fields the binding tracks.
     */
    public ViewDiscoverToolAyoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           DiscoverToolCardView summaryCard,
                                           ConstraintLayout toolsLayout,
                                           DiscoverToolCardView translateCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryCard = summaryCard;
        this.toolsLayout = toolsLayout;
        this.translateCard = translateCard;
    }

    public abstract void setViewModel(@Nullable DiscoverViewModel viewModel);

    /**
     * Returns what setViewModel last stored, or null before any view model has been set.
     */
    @Nullable
    public DiscoverViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ViewDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewDiscoverToolAyoutBinding>inflateInternal(inflater, 2131493454, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root has no container to take layout parameters
        // from.
        return ViewDataBinding.<ViewDiscoverToolAyoutBinding>inflateInternal(inflater, 2131493454, null, false, component);
    }

    /**
     * Binds a view that is already inflated; the result is cast to this type, so the view must
     * come from the layout with this id.
     */
    public static ViewDiscoverToolAyoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDiscoverToolAyoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewDiscoverToolAyoutBinding)bind(component, view, 2131493454);
    }
}
