/*
 * Inflates the custom alert dialog layout and keeps typed references to its title row, scrollable
 * message area, custom content frames and three buttons, so callers reach them without repeated id
 * lookups. Both inflate overloads end in bind, which resolves each required child by id in a fixed
 * order and hands them all to the private constructor. The first child that cannot be found stops
 * the binding with a NullPointerException naming that id. The layout root must be a LinearLayout,
 * and the panel-wrapper field is that same root rather than a child. All fields are final, so a
 * binding never changes after bind returns it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds one inflated instance of the layout; a new inflate call produces a new view tree and a new
 * binding.
 */
public final class CommonAlertDialogCustomBinding implements ViewBinding {
  /**
   * This is the same object as iknowAlertDialogPanelWrapper, and getRoot exposes it as the
   * ViewBinding root.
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
  public final CustomDialogButton iknowAlertDialogButton3;

  @NonNull
  public final LinearLayout iknowAlertDialogButtonPanel;

  @NonNull
  public final TextView iknowAlertDialogContentMessage;

  @NonNull
  public final MaxHeightScrollView iknowAlertDialogContentScrollView;

  @NonNull
  public final RelativeLayout iknowAlertDialogContentScrollViewPanel;

  @NonNull
  public final FrameLayout iknowAlertDialogCustomContent;

  @NonNull
  public final FrameLayout iknowAlertDialogCustomPanel;

  /**
   * bind does not search for this view by id; it assigns the layout root itself, so it and getRoot
   * return the same LinearLayout.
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

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private CommonAlertDialogCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commonAlertDialogTitleLine,
      @NonNull CustomDialogButton iknowAlertDialogButton1,
      @NonNull CustomDialogButton iknowAlertDialogButton2,
      @NonNull CustomDialogButton iknowAlertDialogButton3,
      @NonNull LinearLayout iknowAlertDialogButtonPanel,
      @NonNull TextView iknowAlertDialogContentMessage,
      @NonNull MaxHeightScrollView iknowAlertDialogContentScrollView,
      @NonNull RelativeLayout iknowAlertDialogContentScrollViewPanel,
      @NonNull FrameLayout iknowAlertDialogCustomContent,
      @NonNull FrameLayout iknowAlertDialogCustomPanel,
      @NonNull LinearLayout iknowAlertDialogPanelWrapper,
      @NonNull ImageView iknowAlertDialogTitleIcon,
      @NonNull ImageView iknowAlertDialogTitleRightIcon,
      @NonNull RelativeLayout iknowAlertDialogTitleTemplate,
      @NonNull TextView iknowAlertDialogTitleText) {
    this.rootView = rootView;
    this.commonAlertDialogTitleLine = commonAlertDialogTitleLine;
    this.iknowAlertDialogButton1 = iknowAlertDialogButton1;
    this.iknowAlertDialogButton2 = iknowAlertDialogButton2;
    this.iknowAlertDialogButton3 = iknowAlertDialogButton3;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is always
    // the inflated LinearLayout; inflating with attach true would return the parent instead. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.common_alert_dialog_custom, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below with id still holding the
    // id that failed, and full success returns from inside the block.
    missingId: {
      id = R.id.common_alert_dialog_title_line;
      // findChildViewById looks below the root for a view with this id and returns null when none
      // is found, which triggers the break.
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

      id = R.id.iknow_alert_dialog_button3;
      CustomDialogButton iknowAlertDialogButton3 = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogButton3 == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_button_panel;
      LinearLayout iknowAlertDialogButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (iknowAlertDialogButtonPanel == null) {
        break missingId;
      }

      id = R.id.iknow_alert_dialog_content_message;
      TextView iknowAlertDialogContentMessage = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup here, because the wrapper is the root itself. The cast throws ClassCastException
      // if the layout root is not a LinearLayout. id still holds the custom-panel id, but no break
      // follows, so the stale value never reaches the error path.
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

      // Reaching this point means all fourteen looked-up children were found. The root is passed
      // twice, once as rootView and once as the panel wrapper.
      return new CommonAlertDialogCustomBinding((LinearLayout) rootView, commonAlertDialogTitleLine,
          iknowAlertDialogButton1, iknowAlertDialogButton2, iknowAlertDialogButton3,
          iknowAlertDialogButtonPanel, iknowAlertDialogContentMessage,
          iknowAlertDialogContentScrollView, iknowAlertDialogContentScrollViewPanel,
          iknowAlertDialogCustomContent, iknowAlertDialogCustomPanel, iknowAlertDialogPanelWrapper,
          iknowAlertDialogTitleIcon, iknowAlertDialogTitleRightIcon, iknowAlertDialogTitleTemplate,
          iknowAlertDialogTitleText);
    }
    // Converts the numeric id into its full resource name for the message. For example, if button2
    // is missing, id still equals R.id.iknow_alert_dialog_button2 and the message ends with that
    // entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
