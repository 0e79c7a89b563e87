/*
 * Wraps layout_share_bottom_sheet_dialog_view_for_points, whose ConstraintLayout root holds a
 * nested ConstraintLayout, two images, seven text views and a RecyclerView. inflate builds the
 * tree and passes it to bind, which resolves the eleven children one by one in a fixed order. bind
 * creates the binding only when all of them are present, and the first absent one aborts with a
 * NullPointerException naming its ID. No field aliases the root, so getRoot is the only handle to
 * it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class LayoutShareBottomSheetDialogViewForPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTicket;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView shareDialogTitle;

  /**
   * bind only locates this list; nothing in this class configures it.
   */
  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvMyCode;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches both the field order and the order in which bind checks IDs, which
   * keeps the long positional call in bind aligned. Swapping two TextView arguments would still
   * compile but would wire the wrong views to the fields.
   */
  private LayoutShareBottomSheetDialogViewForPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTicket, @NonNull ImageView iv, @NonNull ImageView ivClose,
      @NonNull TextView shareDialogTitle, @NonNull RecyclerView shareList, @NonNull TextView tvCopy,
      @NonNull TextView tvInviteCode, @NonNull TextView tvMyCode, @NonNull TextView tvScore,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTicket = clTicket;
    this.iv = iv;
    this.ivClose = ivClose;
    this.shareDialogTitle = shareDialogTitle;
    this.shareList = shareList;
    this.tvCopy = tvCopy;
    this.tvInviteCode = tvInviteCode;
    this.tvMyCode = tvMyCode;
    this.tvScore = tvScore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewForPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The tree is returned detached, so the caller must attach getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewForPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, so a parent is required whenever
    // attaching.
    View root = inflater.inflate(R.layout.layout_share_bottom_sheet_dialog_view_for_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomSheetDialogViewForPointsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // cl_ticket is checked first, so if the layout lacks both cl_ticket and tv_title, the
      // message names cl_ticket because the break happens at the first failure.
      id = R.id.cl_ticket;
      ConstraintLayout clTicket = ViewBindings.findChildViewById(rootView, id);
      if (clTicket == null) {
        break missingId;
      }

      // R.id.iv is the same app ID that ScreenShotDialogLayoutBinding looks up. Lookups are
      // limited to this root's descendants, so only a view inside this tree can match.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.share_dialog_title;
      TextView shareDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogTitle == null) {
        break missingId;
      }

      id = R.id.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_my_code;
      TextView tvMyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCode == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven lookups pass, so a wrong root type shows
      // up as ClassCastException rather than as a missing-view error.
      return new LayoutShareBottomSheetDialogViewForPointsBinding((ConstraintLayout) rootView,
          clTicket, iv, ivClose, shareDialogTitle, shareList, tvCopy, tvInviteCode, tvMyCode,
          tvScore, tvSubtitle, tvTitle);
    }
    // id holds the ID of the lookup that failed, and getResourceName turns it into
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
