/*
 * Holds typed references to the views of the fragment_similar layout and to the SimilarViewModel
 * bound to them. It also offers static factories that inflate that layout or bind an existing view
 * tree through ViewDataBinding. Each short overload forwards to a longer one with a null
 * component, and the concrete subclass supplies setViewModel and the binding work.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;
import com.syronix.widget.CacheHybridWebView;

import com.quadalio.aihomework.ui.similar.SimilarViewModel;

public abstract class FragmentSimilarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout markToolbar;

  @NonNull
  public final CacheHybridWebView similarWebView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  protected SimilarViewModel mViewModel;

  public FragmentSimilarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ConstraintLayout markToolbar, CacheHybridWebView similarWebView,
      AppCompatTextView title) {
    // The local field count goes to the superclass, which sizes its observer registration slots
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.markToolbar = markToolbar;
    this.similarWebView = similarWebView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SimilarViewModel viewModel);

  @Nullable
  public SimilarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the binding utility is initialized
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // inflate(inflater, null) resolves to the Object component overload, so the layout is inflated
    // with no parent and is not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // The null argument selects the component overload below, so no binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding produced for R.layout.fragment_similar is of this type; any
    // other type would throw ClassCastException here.
    return (FragmentSimilarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_similar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSimilarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_similar, null, false, component);
  }

  public static FragmentSimilarBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Binds to a view tree that is already inflated instead of inflating a new one, with no
    // binding component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSimilarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create over the given view.
    return (FragmentSimilarBinding)ViewDataBinding.bind(component, view, R.layout.fragment_similar);
  }
}
