/*
 * Declares the holder for the debug environment dialog: one text input from
 * R.layout.dialog_debug_env and a nullable DebugEnvItem exposed by getData. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal and the bind overloads into the library's static
 * bind, both using this layout ID and a null component unless one is given.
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

import app.debug.DebugEnvItem;

public abstract class DialogDebugEnvBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  /**
   * Filled through setData in a subclass; getData returns null until then.
   */
  protected DebugEnvItem mData;

  public DialogDebugEnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable DebugEnvItem data);

  @Nullable
  public DebugEnvItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component, so root and attachToRoot alone decide placement.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching on this path.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDebugEnvBinding)ViewDataBinding.< DialogDebugEnvBinding >inflateInternal(inflater, R.layout.dialog_debug_env, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDebugEnvBinding)ViewDataBinding.<DialogDebugEnvBinding>inflateInternal(inflater, R.layout.dialog_debug_env, root, attachToRoot, component);
  }

  public static DialogDebugEnvBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogDebugEnvBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general binding, which is cast to this type for the caller.
    return (DialogDebugEnvBinding)bind(component, view, R.layout.dialog_debug_env);
  }
}
