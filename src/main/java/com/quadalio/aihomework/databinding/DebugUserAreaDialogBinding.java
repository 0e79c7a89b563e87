/*
 * Binds debug_user_area_dialog: two area checkboxes plus cancel and confirm buttons under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds all four views in
 * the order sg, us, cancel, confirm. bind throws a NullPointerException naming the first view that
 * is missing. The binding only exposes the views; nothing here links the two checkboxes, so any
 * choice between them is left to the code that uses the binding.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class DebugUserAreaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox sgAreaCheckbox;

  @NonNull
  public final CheckBox usAreaCheckbox;

  @NonNull
  public final Button userAreaButtonCancel;

  @NonNull
  public final Button userAreaButtonConfirm;

  private DebugUserAreaDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox sgAreaCheckbox, @NonNull CheckBox usAreaCheckbox,
      @NonNull Button userAreaButtonCancel, @NonNull Button userAreaButtonConfirm) {
    this.rootView = rootView;
    this.sgAreaCheckbox = sgAreaCheckbox;
    this.usAreaCheckbox = usAreaCheckbox;
    this.userAreaButtonCancel = userAreaButtonCancel;
    this.userAreaButtonConfirm = userAreaButtonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugUserAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugUserAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the dialog root is returned; attaching is a separate
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.debug_user_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugUserAreaDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id holding that view's ID. Because the checks run in a
    // fixed order, a layout missing both buttons reports only user_area_button_cancel.
    missingId: {
      id = R.id.sg_area_checkbox;
      CheckBox sgAreaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sgAreaCheckbox == null) {
        break missingId;
      }

      id = R.id.us_area_checkbox;
      CheckBox usAreaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (usAreaCheckbox == null) {
        break missingId;
      }

      id = R.id.user_area_button_cancel;
      Button userAreaButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (userAreaButtonCancel == null) {
        break missingId;
      }

      id = R.id.user_area_button_confirm;
      Button userAreaButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userAreaButtonConfirm == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new DebugUserAreaDialogBinding((LinearLayout) rootView, sgAreaCheckbox,
          usAreaCheckbox, userAreaButtonCancel, userAreaButtonConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
