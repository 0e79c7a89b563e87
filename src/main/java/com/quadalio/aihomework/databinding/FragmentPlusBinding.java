/*
 * Declares the binding for the fragment_plus layout: it exposes the layout's frame container and
 * nested web view as final fields and holds the PlusViewModel that a concrete subclass stores.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_plus. The bind overloads
 * wrap an existing view through the same layout id and cast the result to this type.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.webview.NestedHybridWebView;

import com.quadalio.aihomework.ui.plus.PlusViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentPlusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final NestedHybridWebView wbPlus;

  protected PlusViewModel mViewModel;

  // Called by the concrete subclass once the views are mapped; _localFieldCount tells the base
  // class how many observable slots to track.
  public FragmentPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llContainer, NestedHybridWebView wbPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.wbPlus = wbPlus;
  }

  public abstract void setViewModel(PlusViewModel viewModel);

  // Returns whatever setViewModel last stored, or null before any call.
  public PlusViewModel getViewModel() {
    return mViewModel;
  }

  // Passing null resolves to the two-argument Object overload, so this inflates with no parent, no
  // attaching and no component.
  @NonNull
  public static FragmentPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlusBinding>inflateInternal(inflater, R.layout.fragment_plus, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlusBinding>inflateInternal(inflater, R.layout.fragment_plus, null, false, component);
  }

  // Delegates with a null component; the view is expected to be the root of a fragment_plus layout
  // for the cast below to hold.
  public static FragmentPlusBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlusBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlusBinding)bind(component, view, R.layout.fragment_plus);
  }
}
