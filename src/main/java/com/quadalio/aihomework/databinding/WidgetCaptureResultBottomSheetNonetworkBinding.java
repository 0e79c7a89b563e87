/*
 * Wraps an inflated layout resource, finding four child views by id and using the root
 * LinearLayout itself as a fifth, so callers get typed fields instead of repeated lookups. Both
 * inflate overloads lead to bind, which is the only caller of the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.StateImageView;
import com.quadalio.aihomework.views.StateTextView;

public final class WidgetCaptureResultBottomSheetNonetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateImageView sivClose;

  @NonNull
  public final TextView swnNonetwork;

  @NonNull
  public final StateTextView swnRefresh;

  @NonNull
  public final ImageView tvNoNetImg;

  /**
   * This is the same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final LinearLayout tvSearchNoNetwork;

  private WidgetCaptureResultBottomSheetNonetworkBinding(@NonNull LinearLayout rootView,
      @NonNull StateImageView sivClose, @NonNull TextView swnNonetwork,
      @NonNull StateTextView swnRefresh, @NonNull ImageView tvNoNetImg,
      @NonNull LinearLayout tvSearchNoNetwork) {
    this.rootView = rootView;
    this.sivClose = sivClose;
    this.swnNonetwork = swnNonetwork;
    this.swnRefresh = swnRefresh;
    this.tvNoNetImg = tvNoNetImg;
    this.tvSearchNoNetwork = tvSearchNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCaptureResultBottomSheetNonetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the view unattached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCaptureResultBottomSheetNonetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_capture_result_bottom_sheet_nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCaptureResultBottomSheetNonetworkBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id so the error can name it.
    int id;
    // Views are checked in the order sivClose, swnNonetwork, swnRefresh, tvNoNetImg, and the first
    // one not found decides which id is reported.
    missingId: {
      id = R.id.sivClose;
      StateImageView sivClose = ViewBindings.findChildViewById(rootView, id);
      if (sivClose == null) {
        break missingId;
      }

      id = R.id.swnNonetwork;
      TextView swnNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (swnNonetwork == null) {
        break missingId;
      }

      id = R.id.swnRefresh;
      StateTextView swnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swnRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoNetImg;
      ImageView tvNoNetImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout tvSearchNoNetwork = (LinearLayout) rootView;

      return new WidgetCaptureResultBottomSheetNonetworkBinding((LinearLayout) rootView, sivClose,
          swnNonetwork, swnRefresh, tvNoNetImg, tvSearchNoNetwork);
    }
    // Only reached through a break, when id still holds the lookup that failed; getResourceName
    // turns that id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
