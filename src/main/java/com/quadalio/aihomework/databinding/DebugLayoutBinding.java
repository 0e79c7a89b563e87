/*
 * Binds debug_layout, a LinearLayout that holds one RecyclerView exposed as debugListView. inflate
 * builds the tree and optionally adds it to a parent, then bind requires the list to exist. If the
 * list is missing, bind throws a NullPointerException naming its ID.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class DebugLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView debugListView;

  private DebugLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView debugListView) {
    this.rootView = rootView;
    this.debugListView = debugListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; when attachToParent is true, parent must
    // be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.debug_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.debug_list_view;
      RecyclerView debugListView = ViewBindings.findChildViewById(rootView, id);
      if (debugListView == null) {
        break missingId;
      }

      // Reached only once the list is found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new DebugLayoutBinding((LinearLayout) rootView, debugListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
