/*
 * Binds the photo crop base layout and keeps only its RelativeLayout root, because the layout
 * exposes no child views by id. Both inflate overloads end in bind, which checks the root for null
 * and casts it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPhotoCropBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityPhotoCropBaseBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCropBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCropBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added afterwards; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.activity_photo_crop_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCropBaseBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly rather than failing later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ActivityPhotoCropBaseBinding((RelativeLayout) rootView);
  }
}
