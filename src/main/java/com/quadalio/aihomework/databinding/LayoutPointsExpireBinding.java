/*
 * Wraps layout_points_expire: a RelativeLayout root with a close image and a text view. bind looks
 * up the two children and then reuses the root as tvLlPointsExpire, so that field and getRoot
 * refer to one view. A failed lookup ends in a NullPointerException naming the ID that was not
 * found.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class LayoutPointsExpireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoinExpireClose;

  @NonNull
  public final TextView tvCoinExpire;

  @NonNull
  public final RelativeLayout tvLlPointsExpire;

  private LayoutPointsExpireBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoinExpireClose, @NonNull TextView tvCoinExpire,
      @NonNull RelativeLayout tvLlPointsExpire) {
    this.rootView = rootView;
    this.ivCoinExpireClose = ivCoinExpireClose;
    this.tvCoinExpire = tvCoinExpire;
    this.tvLlPointsExpire = tvLlPointsExpire;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; getRoot() has to be added to a parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is invoked on it
    // without a check.
    View root = inflater.inflate(R.layout.layout_points_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsExpireBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The close image is checked first, so with both children absent the message names
      // iv_coin_expire_close.
      id = R.id.iv_coin_expire_close;
      ImageView ivCoinExpireClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinExpireClose == null) {
        break missingId;
      }

      id = R.id.tv_coin_expire;
      TextView tvCoinExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinExpire == null) {
        break missingId;
      }

      // Only two IDs can ever be reported as missing. This field comes from a cast, which throws
      // ClassCastException if the root is of another type.
      RelativeLayout tvLlPointsExpire = (RelativeLayout) rootView;

      return new LayoutPointsExpireBinding((RelativeLayout) rootView, ivCoinExpireClose,
          tvCoinExpire, tvLlPointsExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
