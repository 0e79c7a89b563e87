/*
 * Binds the untitled dialog layout, rooted in a CardView, to a holder with its gap view, two
 * button texts and content text. inflate builds R.layout.dialog_custom_without_title and hands the
 * root to bind, which resolves the four children in order and builds the holder through the
 * private constructor.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomWithoutTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so bind needs no cast for it, unlike the TextView children.
   */
  @NonNull
  public final View btnGap;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView dialogContent;

  private DialogCustomWithoutTitleBinding(@NonNull CardView rootView, @NonNull View btnGap,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull TextView dialogContent) {
    this.rootView = rootView;
    this.btnGap = btnGap;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_without_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomWithoutTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // The first child that cannot be found ends the block with id naming it. For example, a
    // missing content view leaves id as R.id.dialog_content, and that resource name is what the
    // NullPointerException reports.
    missingId: {
      id = R.id.btn_gap;
      View btnGap = ViewBindings.findChildViewById(rootView, id);
      if (btnGap == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a CardView for the
      // cast.
      return new DialogCustomWithoutTitleBinding((CardView) rootView, btnGap, btnNegative,
          btnPositive, dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
