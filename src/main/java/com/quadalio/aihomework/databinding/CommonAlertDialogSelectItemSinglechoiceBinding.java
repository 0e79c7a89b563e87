/*
 * Binds the single-choice row layout, whose root is one CheckedTextView and has no children to
 * look up. bind checks and casts that root, then stores it as both the root and the public text
 * field, so both refer to one view. The binding never changes after construction.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.api.R;

public final class CommonAlertDialogSelectItemSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Refers to the root view itself; bind never searches for it by id.
   */
  @NonNull
  public final CheckedTextView iknowAlertDialogTitleText;

  private CommonAlertDialogSelectItemSinglechoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView iknowAlertDialogTitleText) {
    this.rootView = rootView;
    this.iknowAlertDialogTitleText = iknowAlertDialogTitleText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the inflated CheckedTextView as bind's
    // input. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.common_alert_dialog_select_item_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogSelectItemSinglechoiceBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView", since NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is of another type. No lookup is needed
    // because the root is the only view.
    CheckedTextView iknowAlertDialogTitleText = (CheckedTextView) rootView;

    return new CommonAlertDialogSelectItemSinglechoiceBinding((CheckedTextView) rootView,
        iknowAlertDialogTitleText);
  }
}
