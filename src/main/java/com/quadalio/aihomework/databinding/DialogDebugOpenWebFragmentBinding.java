/*
 * Declares the holder for the debug dialog in R.layout.dialog_debug_open_web_fragment, pairing its
 * one text input with a nullable OpenWebItem. Inflation goes through
 * ViewDataBinding.inflateInternal and binding of an existing view through the library's static
 * bind; both take this layout ID, and the short overloads supply a null component. getData reads
 * the item that a subclass's setData stores.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quadalio.aihomework.R;

import app.debug.OpenWebItem;

public abstract class DialogDebugOpenWebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  /**
   * Null until a subclass's setData stores an item.
   */
  protected OpenWebItem mData;

  public DialogDebugOpenWebFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable OpenWebItem data);

  @Nullable
  public OpenWebItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugOpenWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The null component is the only thing this overload adds; parent handling is left to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogDebugOpenWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument path: the view is inflated with a null parent and never attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogDebugOpenWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDebugOpenWebFragmentBinding)ViewDataBinding.< DialogDebugOpenWebFragmentBinding >inflateInternal(inflater, R.layout.dialog_debug_open_web_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDebugOpenWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDebugOpenWebFragmentBinding)ViewDataBinding.<DialogDebugOpenWebFragmentBinding>inflateInternal(inflater, R.layout.dialog_debug_open_web_fragment, root, attachToRoot, component);
  }

  public static DialogDebugOpenWebFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogDebugOpenWebFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding returned by the library to this type.
    return (DialogDebugOpenWebFragmentBinding)bind(component, view, R.layout.dialog_debug_open_web_fragment);
  }
}
