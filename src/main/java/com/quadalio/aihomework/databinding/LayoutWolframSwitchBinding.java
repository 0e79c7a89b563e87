/*
 * Wraps layout_wolfram_switch, a RelativeLayout root with a text view and an image used as the
 * switch button. bind resolves both by ID and throws naming the first one missing, and inflate
 * always goes through bind.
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

public final class LayoutWolframSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ImageView wolframSwitchBtn;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private LayoutWolframSwitchBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv,
      @NonNull ImageView wolframSwitchBtn) {
    this.rootView = rootView;
    this.tv = tv;
    this.wolframSwitchBtn = wolframSwitchBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolframSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with a null parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWolframSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_wolfram_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolframSwitchBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // tv is checked before wolfram_switch_btn, so this order decides which name the exception
      // reports when both are missing.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.wolfram_switch_btn;
      ImageView wolframSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (wolframSwitchBtn == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutWolframSwitchBinding((RelativeLayout) rootView, tv, wolframSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
