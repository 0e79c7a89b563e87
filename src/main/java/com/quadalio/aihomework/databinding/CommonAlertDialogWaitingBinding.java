/*
 * Binds the waiting dialog layout: a LinearLayout root holding a LinearLayout container and a
 * message TextView. Both inflate overloads end in bind, which looks up the two children in a fixed
 * order and builds the binding only when both exist. A missing child raises a NullPointerException
 * with that child's full resource name. The result keeps the root and both children unchanged.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class CommonAlertDialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLoadingPosition;

  @NonNull
  public final TextView iknowAlertDialogWaitingMessage;

  private CommonAlertDialogWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstLoadingPosition, @NonNull TextView iknowAlertDialogWaitingMessage) {
    this.rootView = rootView;
    this.firstLoadingPosition = firstLoadingPosition;
    this.iknowAlertDialogWaitingMessage = iknowAlertDialogWaitingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the LinearLayout root; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_alert_dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks here with id set to the view that failed, and success returns from
    // inside.
    missingId: {
      // The container is checked first. If both children are absent, the error names
      // first_loading_position, because the block breaks before the message lookup runs.
      id = R.id.first_loading_position;
      LinearLayout firstLoadingPosition = ViewBindings.findChildViewById(rootView, id);
      if (firstLoadingPosition == null) {
        break missingId;
      }

      // Reached only if the container was found, so a failure here always reports the message
      // view's id.
      id = R.id.iknow_alert_dialog_waiting_message;
      TextView iknowAlertDialogWaitingMessage = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogWaitingMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CommonAlertDialogWaitingBinding((LinearLayout) rootView, firstLoadingPosition,
          iknowAlertDialogWaitingMessage);
    }
    // Converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
