/*
 * Binds the common title bar layout: a RelativeLayout root with a content frame, a left button
 * image, a divider view, a title TextView and two right-side image buttons. Both inflate overloads
 * end in bind, which takes the root as titleBar and then looks up the six children in a fixed
 * order. The first missing child raises a NullPointerException naming its id. The finished binding
 * holds eight final references, two of which are the same root.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class CommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root itself instead of searching for an
   * id.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView titleLeftBtn;

  /**
   * Typed as plain View, so bind accepts any view type carrying this id.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageButton titleRightView;

  @NonNull
  public final ImageButton titleRightView2;

  /**
   * Only bind calls this constructor, once all six lookups have succeeded, so every field is
   * non-null.
   */
  private CommonTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout titleBar,
      @NonNull FrameLayout titleLayout, @NonNull ImageView titleLeftBtn, @NonNull View titleLine,
      @NonNull TextView titleName, @NonNull ImageButton titleRightView,
      @NonNull ImageButton titleRightView2) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleLeftBtn = titleLeftBtn;
    this.titleLine = titleLine;
    this.titleName = titleName;
    this.titleRightView = titleRightView;
    this.titleRightView2 = titleRightView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the RelativeLayout root and not the parent; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.common_title_bar, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labelled block: a break jumps to the throw below with id set to the lookup that failed.
    missingId: {
      // Throws ClassCastException if the layout root is not a RelativeLayout. id is still
      // unassigned here, but no break can happen before the first lookup sets it.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      // Lookups run in a fixed order. For example, if both title_name and title_right_view are
      // absent, the error names title_name, because the block breaks at the first failure.
      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_btn;
      ImageView titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_line;
      // Only presence is checked here; any View subclass satisfies this lookup.
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right_view;
      ImageButton titleRightView = ViewBindings.findChildViewById(rootView, id);
      if (titleRightView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every child exists.
      id = R.id.title_right_view2;
      ImageButton titleRightView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightView2 == null) {
        break missingId;
      }

      // The root is passed as both rootView and titleBar.
      return new CommonTitleBarBinding((RelativeLayout) rootView, titleBar, titleLayout,
          titleLeftBtn, titleLine, titleName, titleRightView, titleRightView2);
    }
    // Turns the failed numeric id into its full resource name, so the exception identifies the
    // layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
