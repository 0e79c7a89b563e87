/*
 * Binds the common title bar layout: inflate loads activity_common_title_bar and bind looks up its
 * six child views by id. The result holds typed references to the root and each child. Each
 * inflate overload passes its inflated root to bind. bind checks the children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a caller never gets a
 * binding with a missing child.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.views.StateImageView;
import com.quadalio.aihomework.views.StateTextColorView;
import com.dradenor.api.R;

public final class ActivityCommonTitleBarBinding implements ViewBinding {
  /**
   * The same object as titleBar, because bind passes the cast root view for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final StateImageView titleLeftBtn;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final StateTextColorView titleRightTv;

  @NonNull
  public final ImageButton titleRightView;

  private ActivityCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull FrameLayout titleLayout,
      @NonNull StateImageView titleLeftBtn, @NonNull View titleLine, @NonNull TextView titleName,
      @NonNull StateTextColorView titleRightTv, @NonNull ImageButton titleRightView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleLeftBtn = titleLeftBtn;
    this.titleLine = titleLine;
    this.titleName = titleName;
    this.titleRightTv = titleRightTv;
    this.titleRightView = titleRightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.activity_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path below, skipping construction.
    missingId: {
      // Throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_btn;
      StateImageView titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      StateTextColorView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.title_right_view;
      ImageButton titleRightView = ViewBindings.findChildViewById(rootView, id);
      if (titleRightView == null) {
        break missingId;
      }

      return new ActivityCommonTitleBarBinding((RelativeLayout) rootView, titleBar, titleLayout,
          titleLeftBtn, titleLine, titleName, titleRightTv, titleRightView);
    }
    // Turns the numeric id into its package:type/entry name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
