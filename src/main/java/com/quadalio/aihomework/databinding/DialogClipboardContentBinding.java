/*
 * Wraps the clipboard-content dialog layout in a holder: inflate builds the views from
 * R.layout.dialog_clipboard_content and passes the root to bind, which finds the text child and
 * builds the holder through the private constructor.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBindings;

public final class DialogClipboardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView clipboardTxt;

  @NonNull
  public final LinearLayoutCompat dialogClipboardContent;

  private DialogClipboardContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView clipboardTxt, @NonNull LinearLayoutCompat dialogClipboardContent) {
    this.rootView = rootView;
    this.clipboardTxt = clipboardTxt;
    this.dialogClipboardContent = dialogClipboardContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipboardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; when attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_clipboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClipboardContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // A failed lookup breaks out with id still holding that view's resource ID, and the code after
    // the block names that ID in the exception.
    missingId: {
      id = R.id.clipboard_txt;
      TextView clipboardTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clipboardTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or these casts throw ClassCastException.
      LinearLayoutCompat dialogClipboardContent = (LinearLayoutCompat) rootView;

      return new DialogClipboardContentBinding((LinearLayoutCompat) rootView, clipboardTxt,
          dialogClipboardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
