/*
 * View binding for view_reading_tool_card. inflate loads the card's children straight into a
 * parent supplied by the caller, so that parent becomes the binding's root. bind then looks up
 * contentTv, iconIv and titleTv under that root and throws if any is missing.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBindings;

public final class ViewReadingToolCardBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever view bind receives, which is the parent when it is
   * created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  private ViewReadingToolCardBinding(@NonNull View rootView, @NonNull TextView contentTv,
      @NonNull ImageView iconIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingToolCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a short message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the card's views become parent's
    // children and the lookups run on parent.
    inflater.inflate(R.layout.view_reading_tool_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReadingToolCardBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id holds the first missing view's id when the block is left early.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewReadingToolCardBinding(rootView, contentTv, iconIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
