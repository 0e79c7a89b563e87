/*
 * Declares the binding for a Discover tools layout with four cards: calculator, summary, textbook
 * and translate, inside one ConstraintLayout, plus a bindable mViewModel. Callers get an instance
 * from the static inflate overloads, which all reach inflateInternal with one layout id, or from
 * bind on a view already inflated from it. Where no component is given, DataBindingUtil's default
 * component is used. A subclass implements setViewModel and attaches the card listeners.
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

public abstract class ViewIndonesiaDiscoverToolAyoutBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it refers to the same view for
     * the life of the binding.
     */
    @NonNull
    public final DiscoverToolCardView calculatorToolCard;
    @NonNull
    public final DiscoverToolCardView summaryCard;
    @NonNull
    public final DiscoverToolCardView textbookToolCard;
    @NonNull
    public final ConstraintLayout toolsLayout;
    @NonNull
    public final DiscoverToolCardView translateCard;

    @Bindable
    protected DiscoverViewModel mViewModel;

    /**
     * Views arrive already located in the inflated tree; _localFieldCount is the number of
     * observable fields the base class will track.
     */
    public ViewIndonesiaDiscoverToolAyoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    DiscoverToolCardView calculatorToolCard,
                                                    DiscoverToolCardView summaryCard,
                                                    DiscoverToolCardView textbookToolCard,
                                                    ConstraintLayout toolsLayout,
                                                    DiscoverToolCardView translateCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calculatorToolCard = calculatorToolCard;
        this.summaryCard = summaryCard;
        this.textbookToolCard = textbookToolCard;
        this.toolsLayout = toolsLayout;
        this.translateCard = translateCard;
    }

    public abstract void setViewModel(@Nullable DiscoverViewModel viewModel);

    /**
     * Null until setViewModel has stored a view model.
     */
    @Nullable
    public DiscoverViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewIndonesiaDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only lends layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ViewIndonesiaDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewIndonesiaDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument overload below, both with the same
        // layout id.
        return ViewDataBinding.<ViewIndonesiaDiscoverToolAyoutBinding>inflateInternal(inflater, 2131493456, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewIndonesiaDiscoverToolAyoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewIndonesiaDiscoverToolAyoutBinding>inflateInternal(inflater, 2131493456, null, false, component);
    }

    /**
     * Binds an existing view; the cast means the view must have been inflated from the layout with
     * this id.
     */
    public static ViewIndonesiaDiscoverToolAyoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIndonesiaDiscoverToolAyoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewIndonesiaDiscoverToolAyoutBinding)bind(component, view, 2131493456);
    }
}
