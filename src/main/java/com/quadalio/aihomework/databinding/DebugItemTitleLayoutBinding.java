/*
 * Binds debug_item_title_layout, a LinearLayout root with a single TextView under debug_key_title,
 * the same ID name the normal item layout uses for its title. inflate builds the view detached
 * unless asked to attach, then bind checks that the title exists. If it is missing, bind throws a
 * NullPointerException carrying its resource name.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class DebugItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugKeyTitle;

  private DebugItemTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugKeyTitle) {
    this.rootView = rootView;
    this.debugKeyTitle = debugKeyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root itself; attaching afterwards
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugItemTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.debug_key_title;
      TextView debugKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugKeyTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DebugItemTitleLayoutBinding((LinearLayout) rootView, debugKeyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
