/*
 * Declares the holder for the debug dialog built from R.layout.dialog_debug_fe_base_url, exposing
 * its single text input and a nullable FeBaseUrlItem. Callers create it with inflate or bind; each
 * overload narrows to one library call, inflateInternal or the static bind, with this layout ID
 * and a null component when the caller passes none.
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

import app.debug.FeBaseUrlItem;

public abstract class DialogDebugFeBaseUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  /**
   * Assigned by the subclass's setData and returned unchanged by getData, or null if never set.
   */
  protected FeBaseUrlItem mData;

  /**
   * Only the text input is stored here; the component, root and field count go to ViewDataBinding.
   */
  public DialogDebugFeBaseUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable FeBaseUrlItem data);

  @Nullable
  public FeBaseUrlItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached through the deprecated overload.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDebugFeBaseUrlBinding)ViewDataBinding.< DialogDebugFeBaseUrlBinding >inflateInternal(inflater, R.layout.dialog_debug_fe_base_url, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDebugFeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDebugFeBaseUrlBinding)ViewDataBinding.<DialogDebugFeBaseUrlBinding>inflateInternal(inflater, R.layout.dialog_debug_fe_base_url, root, attachToRoot, component);
  }

  public static DialogDebugFeBaseUrlBinding bind(@NonNull View view) {
    // Binds an already inflated view with no component.
    return bind(view, null);
  }

  @Deprecated
  public static DialogDebugFeBaseUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDebugFeBaseUrlBinding)bind(component, view, R.layout.dialog_debug_fe_base_url);
  }
}
