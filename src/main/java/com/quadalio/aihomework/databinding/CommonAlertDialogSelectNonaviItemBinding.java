/*
 * Binds an alternative select-row layout with the same shape as the ordinary select row: a
 * RelativeLayout root holding one required TextView, looked up under the same id name. Both
 * inflate overloads end in bind. bind either returns a binding holding both views or throws a
 * NullPointerException naming the missing id. Nothing in the binding changes after construction.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class CommonAlertDialogSelectNonaviItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView iknowAlertDialogSelectItemText;

  private CommonAlertDialogSelectNonaviItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iknowAlertDialogSelectItemText) {
    this.rootView = rootView;
    this.iknowAlertDialogSelectItemText = iknowAlertDialogSelectItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses its own layout resource, but bind expects the same child id as the ordinary select row.
    // Inflating with attach false keeps the RelativeLayout, not the parent, as bind's input.
    View root = inflater.inflate(R.layout.common_alert_dialog_select_nonavi_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogSelectNonaviItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The only way out of this block other than returning is the break for a missing text view.
    missingId: {
      id = R.id.iknow_alert_dialog_select_item_text;
      // Returns null when no view below the root has this id.
      TextView iknowAlertDialogSelectItemText = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogSelectItemText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row root is not a RelativeLayout.
      return new CommonAlertDialogSelectNonaviItemBinding((RelativeLayout) rootView,
          iknowAlertDialogSelectItemText);
    }
    // With just one lookup, the reported name is always that of
    // iknow_alert_dialog_select_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
