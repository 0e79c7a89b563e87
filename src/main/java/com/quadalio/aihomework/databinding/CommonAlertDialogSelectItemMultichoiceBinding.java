/*
 * Binds the multi-choice row layout, whose root is a single CheckedTextView with no children to
 * look up. bind checks and casts that root and stores it twice, as the root and as the public text
 * field. As a result, getRoot and iknowAlertDialogTitleText return the same view.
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

public final class CommonAlertDialogSelectItemMultichoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * This is the same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final CheckedTextView iknowAlertDialogTitleText;

  private CommonAlertDialogSelectItemMultichoiceBinding(@NonNull CheckedTextView rootView,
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
  public static CommonAlertDialogSelectItemMultichoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogSelectItemMultichoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the CheckedTextView, not the parent, reaches bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_alert_dialog_select_item_multichoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogSelectItemMultichoiceBinding bind(@NonNull View rootView) {
    // Catches a null root at run time, since the annotation alone does not prevent one; the
    // message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a CheckedTextView. No id search
    // happens because the root is the only view.
    CheckedTextView iknowAlertDialogTitleText = (CheckedTextView) rootView;

    return new CommonAlertDialogSelectItemMultichoiceBinding((CheckedTextView) rootView,
        iknowAlertDialogTitleText);
  }
}
