/*
 * Wraps layout_points_adv, a RelativeLayout root holding a coin image, a button container, a
 * nested RelativeLayout, a text view and a plain View. bind checks all five children by ID, in
 * declaration order, before it builds the object, so a layout that matches only in part never
 * yields a binding. inflate always delegates to bind, so both entry points share the same checks
 * and the same failure message.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class LayoutPointsAdvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoinAd;

  @NonNull
  public final LinearLayout llPointsAdBtn;

  @NonNull
  public final RelativeLayout rlPointsAd;

  @NonNull
  public final TextView tvPointsAd;

  /**
   * Typed only as View, so a widget of any class with ID v_shadow satisfies the lookup.
   */
  @NonNull
  public final View vShadow;

  private LayoutPointsAdvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCoinAd,
      @NonNull LinearLayout llPointsAdBtn, @NonNull RelativeLayout rlPointsAd,
      @NonNull TextView tvPointsAd, @NonNull View vShadow) {
    this.rootView = rootView;
    this.ivCoinAd = ivCoinAd;
    this.llPointsAdBtn = llPointsAdBtn;
    this.rlPointsAd = rlPointsAd;
    this.tvPointsAd = tvPointsAd;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result stays detached, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes the inflater return the layout's own root rather than
    // parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.layout_points_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsAdvBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_coin_ad;
      ImageView ivCoinAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinAd == null) {
        break missingId;
      }

      id = R.id.ll_points_ad_btn;
      LinearLayout llPointsAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPointsAdBtn == null) {
        break missingId;
      }

      // rl_points_ad is searched among the root's descendants, so it is a child RelativeLayout
      // distinct from the root even though both have the same type.
      id = R.id.rl_points_ad;
      RelativeLayout rlPointsAd = ViewBindings.findChildViewById(rootView, id);
      if (rlPointsAd == null) {
        break missingId;
      }

      id = R.id.tv_points_ad;
      TextView tvPointsAd = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAd == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root cast comes only after every lookup succeeds, so a missing child is reported
      // before any type mismatch of the root.
      return new LayoutPointsAdvBinding((RelativeLayout) rootView, ivCoinAd, llPointsAdBtn,
          rlPointsAd, tvPointsAd, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
