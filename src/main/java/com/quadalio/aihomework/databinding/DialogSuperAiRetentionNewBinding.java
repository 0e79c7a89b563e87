/*
 * Binds the dialog_super_ai_retention_new layout to typed view references. Its structure matches
 * the older retention binding, plus a FrameLayout and one more TextView. The inflate overloads
 * inflate the layout, optionally attach it, and hand the root to bind. bind resolves all eight
 * child views in a fixed order and throws on the first one it cannot find. Every field is set once
 * in the private constructor, which bind reaches only after every lookup succeeds.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An instance always holds all eight views of one inflated tree; no field can be null.
 */
public final class DialogSuperAiRetentionNewBinding implements ViewBinding {
  /**
   * Root view, typed as the ConstraintLayout that bind casts to and that getRoot_2 returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivSuperAiRetention;

  @NonNull
  public final AppCompatImageView aivSuperAiRetentionClose;

  @NonNull
  public final FrameLayout flSuperAiRetention;

  @NonNull
  public final TextView tvSuperAiRetention;

  @NonNull
  public final TextView tvSuperAiRetentionSubtitle;

  @NonNull
  public final TextView tvSuperAiRetentionTitle;

  @NonNull
  public final TextView tvSuperAiRetentionTryItNow;

  @NonNull
  public final TextView tvSuperAiRetentionUseItLater;

  private DialogSuperAiRetentionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivSuperAiRetention,
      @NonNull AppCompatImageView aivSuperAiRetentionClose,
      @NonNull FrameLayout flSuperAiRetention, @NonNull TextView tvSuperAiRetention,
      @NonNull TextView tvSuperAiRetentionSubtitle, @NonNull TextView tvSuperAiRetentionTitle,
      @NonNull TextView tvSuperAiRetentionTryItNow,
      @NonNull TextView tvSuperAiRetentionUseItLater) {
    this.rootView = rootView;
    this.aivSuperAiRetention = aivSuperAiRetention;
    this.aivSuperAiRetentionClose = aivSuperAiRetentionClose;
    this.flSuperAiRetention = flSuperAiRetention;
    this.tvSuperAiRetention = tvSuperAiRetention;
    this.tvSuperAiRetentionSubtitle = tvSuperAiRetentionSubtitle;
    this.tvSuperAiRetentionTitle = tvSuperAiRetentionTitle;
    this.tvSuperAiRetentionTryItNow = tvSuperAiRetentionTryItNow;
    this.tvSuperAiRetentionUseItLater = tvSuperAiRetentionUseItLater;
  }

  @NonNull
  public View getRoot() {
    // Delegates so that the ViewBinding contract and the typed accessor share one source.
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static DialogSuperAiRetentionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent means no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperAiRetentionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned root is the layout's own top
    // view and not parent. Attachment happens below through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_super_ai_retention_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperAiRetentionNewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path with id
    // still holding the ID that failed. For example, if the two image views exist but
    // fl_super_ai_retention does not, id is R.id.fl_super_ai_retention at the break, and the five
    // text-view lookups are skipped. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.aiv_super_ai_retention;
      AppCompatImageView aivSuperAiRetention = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aivSuperAiRetention == null) {
        break missingId;
      }

      id = R.id.aiv_super_ai_retention_close;
      AppCompatImageView aivSuperAiRetentionClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aivSuperAiRetentionClose == null) {
        break missingId;
      }

      id = R.id.fl_super_ai_retention;
      FrameLayout flSuperAiRetention = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSuperAiRetention == null) {
        break missingId;
      }

      id = R.id.tv_super_ai_retention;
      // This TextView is distinct from the subtitle, title and two action texts that follow; all
      // five are required.
      TextView tvSuperAiRetention = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAiRetention == null) {
        break missingId;
      }

      id = R.id.tv_super_ai_retention_subtitle;
      TextView tvSuperAiRetentionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAiRetentionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_super_ai_retention_title;
      TextView tvSuperAiRetentionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAiRetentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_super_ai_retention_try_it_now;
      TextView tvSuperAiRetentionTryItNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAiRetentionTryItNow == null) {
        break missingId;
      }

      id = R.id.tv_super_ai_retention_use_it_later;
      TextView tvSuperAiRetentionUseItLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuperAiRetentionUseItLater == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSuperAiRetentionNewBinding((ConstraintLayout) rootView, aivSuperAiRetention,
          aivSuperAiRetentionClose, flSuperAiRetention, tvSuperAiRetention,
          tvSuperAiRetentionSubtitle, tvSuperAiRetentionTitle, tvSuperAiRetentionTryItNow,
          tvSuperAiRetentionUseItLater);
    }
    // The resource name gives the readable package:type/entry form of the missing ID for the
    // exception text instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
