/*
 * Wraps layout_current_points, whose LinearLayout root holds a points icon, an unlimited icon, a
 * points text view and one more image. inflate creates the tree and always routes through bind,
 * which resolves each child by ID in a fixed order and stops at the first one absent. The root
 * doubles as llCurrentPoints, so that field and getRoot return the same view.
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

public final class LayoutCurrentPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout llCurrentPoints;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final ImageView videoVipPlusView;

  private LayoutCurrentPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoints,
      @NonNull ImageView ivUnlimited, @NonNull LinearLayout llCurrentPoints,
      @NonNull TextView tvPoints, @NonNull ImageView videoVipPlusView) {
    this.rootView = rootView;
    this.ivPoints = ivPoints;
    this.ivUnlimited = ivUnlimited;
    this.llCurrentPoints = llCurrentPoints;
    this.tvPoints = tvPoints;
    this.videoVipPlusView = videoVipPlusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout_* attributes on the XML root are not resolved
    // against any container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is invoked on it without a
    // check.
    View root = inflater.inflate(R.layout.layout_current_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentPointsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_points;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      // This value is taken from the cast root rather than looked up, so this step never reaches
      // the missing-ID path. A root that is not a LinearLayout fails with ClassCastException
      // instead.
      LinearLayout llCurrentPoints = (LinearLayout) rootView;

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // If only this view is absent, id equals R.id.video_vip_plus_view at the break, and that
      // name ends up in the exception text.
      id = R.id.video_vip_plus_view;
      ImageView videoVipPlusView = ViewBindings.findChildViewById(rootView, id);
      if (videoVipPlusView == null) {
        break missingId;
      }

      return new LayoutCurrentPointsBinding((LinearLayout) rootView, ivPoints, ivUnlimited,
          llCurrentPoints, tvPoints, videoVipPlusView);
    }
    // getResourceName gives the full package:type/name form, so the message shows the package of
    // whichever R class defined the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
