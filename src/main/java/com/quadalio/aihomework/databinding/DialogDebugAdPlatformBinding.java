/*
 * Declares the holder for a debug dialog with seven radio buttons in a radio group beside a text
 * view, plus a nullable AdPlatformDebugItem. Every static factory ends in the data-binding library
 * with layout R.layout.dialog_debug_ad_platform. The inflate overloads pass through to
 * inflateInternal, with a null component when none is given, and bind(view) delegates to the
 * two-argument bind. A subclass supplies setData, which fills mData for getData to read.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import app.debug.AdPlatformDebugItem;

public abstract class DialogDebugAdPlatformBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton Admob;

  @NonNull
  public final RadioButton AppLovin;

  @NonNull
  public final RadioButton Inmobi;

  @NonNull
  public final RadioButton Meta;

  @NonNull
  public final RadioButton Mintegral;

  @NonNull
  public final RadioButton Pangle;

  @NonNull
  public final RadioButton Vungle;

  @NonNull
  public final TextView dialogCustomDownloadText;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Holds the item last passed to setData; it stays null until then, so getData can return null.
   */
  protected AdPlatformDebugItem mData;

  /**
   * The binding component, root view and local field count go to ViewDataBinding; the nine views
   * arrive already resolved by the subclass.
   */
  public DialogDebugAdPlatformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton Admob, RadioButton AppLovin, RadioButton Inmobi, RadioButton Meta,
      RadioButton Mintegral, RadioButton Pangle, RadioButton Vungle,
      TextView dialogCustomDownloadText, RadioGroup radiogroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Admob = Admob;
    this.AppLovin = AppLovin;
    this.Inmobi = Inmobi;
    this.Meta = Meta;
    this.Mintegral = Mintegral;
    this.Pangle = Pangle;
    this.Vungle = Vungle;
    this.dialogCustomDownloadText = dialogCustomDownloadText;
    this.radiogroup = radiogroup;
  }

  public abstract void setData(@Nullable AdPlatformDebugItem data);

  @Nullable
  public AdPlatformDebugItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the deprecated two-argument overload, which inflates unattached with a null root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDebugAdPlatformBinding)ViewDataBinding.< DialogDebugAdPlatformBinding >inflateInternal(inflater, R.layout.dialog_debug_ad_platform, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDebugAdPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDebugAdPlatformBinding)ViewDataBinding.<DialogDebugAdPlatformBinding>inflateInternal(inflater, R.layout.dialog_debug_ad_platform, root, attachToRoot, component);
  }

  public static DialogDebugAdPlatformBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogDebugAdPlatformBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the library's static bind with this layout's ID and casts the result to this type.
    return (DialogDebugAdPlatformBinding)bind(component, view, R.layout.dialog_debug_ad_platform);
  }
}
