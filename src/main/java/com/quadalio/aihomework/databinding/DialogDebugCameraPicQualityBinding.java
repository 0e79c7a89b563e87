/*
 * Declares the holder for the camera picture quality debug dialog, whose layout
 * R.layout.dialog_debug_camera_pic_quality has one text input field, with a nullable
 * CameraPicQualityItem readable through getData. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in the library's static bind, each given
 * this layout ID; overloads without a component pass null.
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

import app.debug.CameraPicQualityItem;

public abstract class DialogDebugCameraPicQualityBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogCustomDownloadText;

  /**
   * Set through the subclass's setData; getData returns it as is, or null if it was never set.
   */
  protected CameraPicQualityItem mData;

  /**
   * The text input is passed in already found; the other three arguments go unchanged to
   * ViewDataBinding.
   */
  public DialogDebugCameraPicQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dialogCustomDownloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCustomDownloadText = dialogCustomDownloadText;
  }

  public abstract void setData(@Nullable CameraPicQualityItem data);

  @Nullable
  public CameraPicQualityItem getData() {
    return mData;
  }

  @NonNull
  public static DialogDebugCameraPicQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; the four-argument overload inflates into root and attaches only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogDebugCameraPicQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which inflates without a parent and without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogDebugCameraPicQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDebugCameraPicQualityBinding)ViewDataBinding.< DialogDebugCameraPicQualityBinding >inflateInternal(inflater, R.layout.dialog_debug_camera_pic_quality, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDebugCameraPicQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDebugCameraPicQualityBinding)ViewDataBinding.<DialogDebugCameraPicQualityBinding>inflateInternal(inflater, R.layout.dialog_debug_camera_pic_quality, root, attachToRoot, component);
  }

  public static DialogDebugCameraPicQualityBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogDebugCameraPicQualityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogDebugCameraPicQualityBinding)bind(component, view, R.layout.dialog_debug_camera_pic_quality);
  }
}
