/*
 * Wraps the views of the debug_common_dialog layout in one object, so callers reach each dialog
 * part through a field instead of looking it up by ID. Both inflate overloads build the view tree
 * and hand its root to bind. bind resolves every child by ID and passes them to the private
 * constructor. If any child is missing, bind stops at the first one and throws a
 * NullPointerException naming it. Every field is a final reference set once at bind time, so the
 * object reflects the tree as it was then and is never refreshed.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.homework.activity.live.widget.MaxHeightScrollView;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.dradenor.api.R;

/**
 * Binding for the debug_common_dialog layout. Most view IDs come from com.dradenor.api.R, while the
 * layout itself and tv_domain come from this app's R, so both resource sets must keep these IDs.
 */
public final class DebugCommonDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in
   * iknowAlertDialogPanelWrapper as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonAlertDialogTitleLine;

  @NonNull
  public final CustomDialogButton iknowAlertDialogButton1;

  @NonNull
  public final CustomDialogButton iknowAlertDialogButton2;

  @NonNull
  public final LinearLayout iknowAlertDialogButtonPanel;

  @NonNull
  public final EditText iknowAlertDialogContentMessage;

  @NonNull
  public final MaxHeightScrollView iknowAlertDialogContentScrollView;

  @NonNull
  public final RelativeLayout iknowAlertDialogContentScrollViewPanel;

  @NonNull
  public final FrameLayout iknowAlertDialogCustomContent;

  @NonNull
  public final FrameLayout iknowAlertDialogCustomPanel;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout iknowAlertDialogPanelWrapper;

  @NonNull
  public final ImageView iknowAlertDialogTitleIcon;

  @NonNull
  public final ImageView iknowAlertDialogTitleRightIcon;

  @NonNull
  public final RelativeLayout iknowAlertDialogTitleTemplate;

  @NonNull
  public final TextView iknowAlertDialogTitleText;

  @NonNull
  public final TextView tvDomain;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private DebugCommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commonAlertDialogTitleLine,
      @NonNull CustomDialogButton iknowAlertDialogButton1,
      @NonNull CustomDialogButton iknowAlertDialogButton2,
      @NonNull LinearLayout iknowAlertDialogButtonPanel,
      @NonNull EditText iknowAlertDialogContentMessage,
      @NonNull MaxHeightScrollView iknowAlertDialogContentScrollView,
      @NonNull RelativeLayout iknowAlertDialogContentScrollViewPanel,
      @NonNull FrameLayout iknowAlertDialogCustomContent,
      @NonNull FrameLayout iknowAlertDialogCustomPanel,
      @NonNull LinearLayout iknowAlertDialogPanelWrapper, @NonNull ImageView iknowAlertDialogTitleIcon,
      @NonNull ImageView iknowAlertDialogTitleRightIcon,
      @NonNull RelativeLayout iknowAlertDialogTitleTemplate,
      @NonNull TextView iknowAlertDialogTitleText, @NonNull TextView tvDomain) {
    this.rootView = rootView;
    this.commonAlertDialogTitleLine = commonAlertDialogTitleLine;
    this.iknowAlertDialogButton1 = iknowAlertDialogButton1;
    this.iknowAlertDialogButton2 = iknowAlertDialogButton2;
    this.iknowAlertDialogButtonPanel = iknowAlertDialogButtonPanel;
    this.iknowAlertDialogContentMessage = iknowAlertDialogContentMessage;
    this.iknowAlertDialogContentScrollView = iknowAlertDialogContentScrollView;
    this.iknowAlertDialogContentScrollViewPanel = iknowAlertDialogContentScrollViewPanel;
    this.iknowAlertDialogCustomContent = iknowAlertDialogCustomContent;
    this.iknowAlertDialogCustomPanel = iknowAlertDialogCustomPanel;
    this.iknowAlertDialogPanelWrapper = iknowAlertDialogPanelWrapper;
    this.iknowAlertDialogTitleIcon = iknowAlertDialogTitleIcon;
    this.iknowAlertDialogTitleRightIcon = iknowAlertDialogTitleRightIcon;
    this.iknowAlertDialogTitleTemplate = iknowAlertDialogTitleTemplate;
    this.iknowAlertDialogTitleText = iknowAlertDialogTitleText;
    this.tvDomain = tvDomain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left detached.
   */
  @NonNull
  public static DebugCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root itself rather than
    // the parent, and attaching is done by hand below. parent may be null only when attachToParent
    // is false; otherwise addView throws.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.debug_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DebugCommonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block, leaving id set to the first missing view. For example, if
    // iknow_alert_dialog_button2 is absent, the title line and button1 succeed, id holds button2's
    // ID, and the remaining lookups never run.
    missingId: {
      id = R.id.common_alert_dialog_title_line;
      // findChildViewById returns null when no view under rootView has the ID. Its generic result
      // is cast to the variable's type, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ImageView commonAlertDialogTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertDialogTitleLine == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_button1;
      CustomDialogButton iknowAlertDialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogButton1 == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_button2;
      CustomDialogButton iknowAlertDialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogButton2 == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_button_panel;
      LinearLayout iknowAlertDialogButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogButtonPanel == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_content_message;
      EditText iknowAlertDialogContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogContentMessage == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_content_scroll_view;
      MaxHeightScrollView iknowAlertDialogContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogContentScrollView == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_content_scroll_view_panel;
      RelativeLayout iknowAlertDialogContentScrollViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogContentScrollViewPanel == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_custom_content;
      FrameLayout iknowAlertDialogCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogCustomContent == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_custom_panel;
      FrameLayout iknowAlertDialogCustomPanel = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogCustomPanel == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The cast throws ClassCastException if the
      // layout root is not a LinearLayout, and it runs before the remaining IDs are checked.
      LinearLayout iknowAlertDialogPanelWrapper = (LinearLayout) rootView;

      id = R.id.iknow_alert_dialog_title_icon;
      ImageView iknowAlertDialogTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogTitleIcon == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_title_right_icon;
      ImageView iknowAlertDialogTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_title_template;
      RelativeLayout iknowAlertDialogTitleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogTitleTemplate == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_title_text;
      TextView iknowAlertDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogTitleText == null) {
        break missingId;
      }

      id = com.quadalio.aihomework.R.id.tv_domain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root is cast again for the
      // rootView field.
      return new DebugCommonDialogBinding((LinearLayout) rootView, commonAlertDialogTitleLine,
          iknowAlertDialogButton1, iknowAlertDialogButton2, iknowAlertDialogButtonPanel,
          iknowAlertDialogContentMessage, iknowAlertDialogContentScrollView,
          iknowAlertDialogContentScrollViewPanel, iknowAlertDialogCustomContent,
          iknowAlertDialogCustomPanel, iknowAlertDialogPanelWrapper, iknowAlertDialogTitleIcon,
          iknowAlertDialogTitleRightIcon, iknowAlertDialogTitleTemplate, iknowAlertDialogTitleText,
          tvDomain);
    }
    // Runs only after a break, when id holds the ID that failed; getResourceName turns it into its
    // package:type/name form for the message. getResourceName throws Resources.NotFoundException
    // itself if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
