/*
 * Holds the views of one debug_item_normal_layout row: a checkbox, a title, a content text and a
 * divider. inflate creates the row detached from any parent by default and hands it to bind. bind
 * looks up all four children by ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class DebugItemNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox debugKeyCheckbox;

  @NonNull
  public final TextView debugKeyContent;

  /**
   * Typed as a plain View, so any view class under debug_key_divide passes bind without a cast
   * failure.
   */
  @NonNull
  public final View debugKeyDivide;

  @NonNull
  public final TextView debugKeyTitle;

  private DebugItemNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox debugKeyCheckbox, @NonNull TextView debugKeyContent,
      @NonNull View debugKeyDivide, @NonNull TextView debugKeyTitle) {
    this.rootView = rootView;
    this.debugKeyCheckbox = debugKeyCheckbox;
    this.debugKeyContent = debugKeyContent;
    this.debugKeyDivide = debugKeyDivide;
    this.debugKeyTitle = debugKeyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the row root itself is returned. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.debug_item_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugItemNormalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's ID. Lookups run in the order
    // checkbox, content, divide, title, so only the first missing one is reported.
    missingId: {
      id = R.id.debug_key_checkbox;
      CheckBox debugKeyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (debugKeyCheckbox == null) {
        break missingId;
      }

      id = R.id.debug_key_content;
      TextView debugKeyContent = ViewBindings.findChildViewById(rootView, id);
      if (debugKeyContent == null) {
        break missingId;
      }

      id = R.id.debug_key_divide;
      View debugKeyDivide = ViewBindings.findChildViewById(rootView, id);
      if (debugKeyDivide == null) {
        break missingId;
      }

      id = R.id.debug_key_title;
      TextView debugKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugKeyTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type throws
      // ClassCastException even when all children were found.
      return new DebugItemNormalLayoutBinding((LinearLayout) rootView, debugKeyCheckbox,
          debugKeyContent, debugKeyDivide, debugKeyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
