/*
 * Binds dialog_camera_pre_open_tip and keeps only its ConstraintLayout root, because the layout
 * exposes no child views by id. Both inflate overloads end in bind, which checks the root for null
 * and casts it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCameraPreOpenTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogCameraPreOpenTipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPreOpenTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraPreOpenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added afterwards; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.dialog_camera_pre_open_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPreOpenTipBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly rather than failing later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new DialogCameraPreOpenTipBinding((ConstraintLayout) rootView);
  }
}
