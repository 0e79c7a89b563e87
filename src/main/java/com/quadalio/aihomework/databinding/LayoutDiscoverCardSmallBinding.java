package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

/**
 * The small face of a discover card (layout_discover_card_small): its title above its content.
 */
public final class LayoutDiscoverCardSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private LayoutDiscoverCardSmallBinding(@NonNull LinearLayout smallLayout, @NonNull TextView contentTv,
      @NonNull TextView titleTv) {
    this.smallLayout = smallLayout;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return smallLayout;
  }

  @NonNull
  public static LayoutDiscoverCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_discover_card_small, null, false));
  }

  @NonNull
  public static LayoutDiscoverCardSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutDiscoverCardSmallBinding((LinearLayout) rootView, contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
