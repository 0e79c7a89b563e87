/*
 * Holds the FrameLayout root of the reading-book guide layout plus its two buttons, two images and
 * two ConstraintLayouts as final fields. Both inflate overloads end in bind, which resolves every
 * child once and passes them to the private constructor; bind also works on a view already
 * inflated from this layout.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class ViewReadingBookGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideBtn1;

  @NonNull
  public final ImageView guideBtn2;

  @NonNull
  public final ImageView guideIv1;

  @NonNull
  public final ImageView guideIv2;

  @NonNull
  public final ConstraintLayout guideLayout1;

  @NonNull
  public final ConstraintLayout guideLayout2;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ViewReadingBookGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideBtn1,
      @NonNull ImageView guideBtn2, @NonNull ImageView guideIv1, @NonNull ImageView guideIv2,
      @NonNull ConstraintLayout guideLayout1, @NonNull ConstraintLayout guideLayout2) {
    this.rootView = rootView;
    this.guideBtn1 = guideBtn1;
    this.guideBtn2 = guideBtn2;
    this.guideIv1 = guideIv1;
    this.guideIv2 = guideIv2;
    this.guideLayout1 = guideLayout1;
    this.guideLayout2 = guideLayout2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadingBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the inflated FrameLayout rather than the parent;
    // parent only lends layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view__reading_book_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingBookGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing child:
    // with guide_btn1 and guide_btn2 found but guide_iv1 absent, id is R.id.guide_iv1 on exit.
    missingId: {
      id = R.id.guide_btn1;
      ImageView guideBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn1 == null) {
        break missingId;
      }

      id = R.id.guide_btn2;
      ImageView guideBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn2 == null) {
        break missingId;
      }

      id = R.id.guide_iv1;
      ImageView guideIv1 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv1 == null) {
        break missingId;
      }

      id = R.id.guide_iv2;
      ImageView guideIv2 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv2 == null) {
        break missingId;
      }

      id = R.id.guide_layout1;
      ConstraintLayout guideLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout1 == null) {
        break missingId;
      }

      id = R.id.guide_layout2;
      ConstraintLayout guideLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout2 == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's FrameLayout root; another view type throws
      // ClassCastException.
      return new ViewReadingBookGuideBinding((FrameLayout) rootView, guideBtn1, guideBtn2, guideIv1,
          guideIv2, guideLayout1, guideLayout2);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
