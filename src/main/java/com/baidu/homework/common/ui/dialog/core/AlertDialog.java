/*
 * Dialog whose content is built in onCreate from state held on an AlertController: title, message,
 * up to three button texts, an icon id and a custom view. The controller is created with the
 * dialog's window in the constructor. onCreate inflates one shared layout, stores the views it
 * finds back on the controller and hides the sections that have no content. Key events go to the
 * controller's scroll view first. show() does nothing for a finishing or destroyed activity. When
 * helper is set, show() then centres the window, reapplies buttons and title and hands the panel
 * wrapper to each LayoutAdjuster in helper.params and then to helper.onView.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.R;

import java.util.ArrayList;

import app.dialog.LayoutAdjuster;

import app.net.AlertController;
import app.net.UrlParams;
import density.DensityUtils;

public class AlertDialog extends Dialog implements DialogInterface {

    /**
     * Holds all content and view references, so the title, message and button texts must be set on
     * it before the first show for onCreate to use them.
     */
    public final AlertController controller;
    /**
     * Optional; when non-null, show() runs the extra layout steps at its end.
     */
    public UrlParams helper;
    public final Context ownerContext;

    public AlertDialog(Context context, int theme) {
        super(context, theme);
        this.controller = new AlertController(context, this, getWindow());
        this.ownerContext = context;
    }

    @Override
    public final void dismiss() {
        // Any exception from the platform dismiss is discarded, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertController controller = this.controller;
        Window window = controller.window;

        // Android requires features to be requested before setContentView, or it throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        int hasCustomTitle = 0;
        View customContent = controller.customView;
        // Without a custom view that accepts text input, this flag keeps the window from
        // interacting with the input method.
        if (customContent == null || !AlertController.canTextInput(customContent)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        window.setContentView(R.layout.common_alert_dialog_custom);
        ViewGroup panel1 = (ViewGroup) window.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
        controller.scrollView = (ScrollView) window.findViewById(R.id.iknow_alert_dialog_content_scroll_view);
        controller.scrollView.setFocusable(false);
        controller.messageView = (TextView) window.findViewById(R.id.iknow_alert_dialog_content_message);
        // With no message, the message view is removed and its panel hidden, which later also
        // skips the top padding below.
        if (controller.messageView != null) {
            if (controller.message != null) {
                controller.messageView.setText(controller.message);
            } else {
                controller.messageView.setVisibility(View.GONE);
                controller.scrollView.removeView(controller.messageView);
                panel1.setVisibility(View.GONE);
            }
        }

        boolean hasButtons = false;
        controller.button1 = (TextView) window.findViewById(R.id.iknow_alert_dialog_button1);
        // Each non-empty button text sets one bit, 1, 2 or 4 for buttons one to three, e.g. only
        // button2Text gives 2; the button panel stays only when some bit is set, and buttons two
        // and three are bound only when button one was found.
        if (controller.button1 != null) {
            controller.button1.setOnClickListener(controller.buttonListener);
            int whichButtons = 0;
            if (TextUtils.isEmpty(controller.button1Text)) {
                controller.button1.setVisibility(View.GONE);
            } else {
                controller.button1.setText(controller.button1Text);
                controller.button1.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | 1;
            }
            controller.button2 = (TextView) window.findViewById(R.id.iknow_alert_dialog_button2);
            controller.button2.setOnClickListener(controller.buttonListener);
            if (TextUtils.isEmpty(controller.button2Text)) {
                controller.button2.setVisibility(View.GONE);
            } else {
                controller.button2.setText(controller.button2Text);
                controller.button2.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | 2;
            }
            controller.button3 = (TextView) window.findViewById(R.id.iknow_alert_dialog_button3);
            controller.button3.setOnClickListener(controller.buttonListener);
            if (TextUtils.isEmpty(controller.button3Text)) {
                controller.button3.setVisibility(View.GONE);
            } else {
                controller.button3.setText(controller.button3Text);
                controller.button3.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | 4;
            }

            hasButtons = whichButtons != 0;
        }

        RelativeLayout title1 = (RelativeLayout) window.findViewById(R.id.iknow_alert_dialog_title_template);
        // A title counts only when its text is non-empty; hasCustomTitle becomes 1 only on this
        // path.
        boolean hasTextTitle = !TextUtils.isEmpty(controller.title);
        controller.titleIcon = (ImageView) window.findViewById(R.id.iknow_alert_dialog_title_icon);
        if (hasTextTitle) {
            hasCustomTitle = 1;
            controller.titleView = (TextView) window.findViewById(R.id.iknow_alert_dialog_title_text);
            controller.titleView.setText(controller.title);
            // A positive iconId shows that icon; an id of 0 moves the icon's padding onto the
            // title text and hides the icon; a negative id leaves the icon view as the layout has
            // it.
            if (controller.iconId > 0) {
                controller.titleIcon.setImageResource(controller.iconId);
            } else if (controller.iconId == 0) {
                controller.titleView.setPadding(controller.titleIcon.getPaddingLeft(),
                        controller.titleIcon.getPaddingTop(),
                        controller.titleIcon.getPaddingRight(),
                        controller.titleIcon.getPaddingBottom());
                controller.titleIcon.setVisibility(View.GONE);
            }
        } else {
            window.findViewById(R.id.iknow_alert_dialog_title_template)
                    .setVisibility(View.GONE);
            controller.titleIcon.setVisibility(View.GONE);
        }
        // Without a title, a visible message panel gets 25dp of top padding, converted to pixels
        // by DensityUtils.
        if (hasCustomTitle == 0) {
            View w = window.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
            if (w.getVisibility() == View.VISIBLE) {
                w.setPadding(w.getPaddingLeft(), DensityUtils.dpToPx(25.0F), w.getPaddingRight(), w.getPaddingBottom());
            }
        }
        View buttonPanel = window.findViewById(R.id.iknow_alert_dialog_button_panel);
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }

        FrameLayout custom = (FrameLayout) window.findViewById(R.id.iknow_alert_dialog_custom_panel);
        // A custom view without layout params fills the width and wraps its height;
        // hasCustomPadding removes the container's own padding.
        if (controller.customView != null) {
            custom.setVisibility(View.VISIBLE);
            FrameLayout customPanel = (FrameLayout) window.findViewById(R.id.iknow_alert_dialog_custom_content);
            ViewGroup.LayoutParams lp = controller.customView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            customPanel.addView(controller.customView, lp);
            if (controller.hasCustomPadding) {
                customPanel.setPadding(0, 0, 0, 0);
            }
        } else {
            custom.setVisibility(View.GONE);
        }

        View[] views = new View[4];
        boolean[] light = new boolean[4];
        int topC = 0;
        if (hasCustomTitle != 0) {
            views[topC] = title1;
            light[topC] = false;
            topC++;
        }

        views[topC] = panel1.getVisibility() == View.GONE ? null : panel1;
        light[topC] = false;
        topC++;

        if (custom != null) {
            views[topC] = custom;
            light[topC] = false;
            topC++;
        }

        if (hasButtons) {
            views[topC] = buttonPanel;
            light[topC] = true;
        }

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view == null) {
                continue;
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key the scroll view handles, such as an arrow key scrolling a long message, is
        // consumed here and not passed on to the dialog.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        controller.title = title;
        if (controller.titleView != null) {
            controller.titleView.setText(title);
        }
    }

    @Override
    public final void show() {
        Context context = getContext();
        // Showing a dialog for an activity that is finishing or destroyed would attach a window to
        // an activity that is going away, so the call returns without showing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Runs first because the first show triggers onCreate, which binds the views that the
        // helper steps below look up.
        super.show();
        if (helper != null) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            helper.getClass();
            attrs.gravity = Gravity.CENTER;
            helper.getClass();

            AlertController controller = this.controller;
            if (controller != null) {
                UrlParams param = helper;
                Window window = controller.window;
                View panel = window == null ? null : window.findViewById(R.id.iknow_alert_dialog_panel_wrapper);
                param.getClass();

                // Clears the pending view and reapplies the buttons before the layout is changed
                // further.
                controller.pendingView = null;
                controller.refreshButtons();

                LinearLayout buttonLayout = (LinearLayout) window.findViewById(R.id.iknow_alert_dialog_button_panel);
                if (buttonLayout != null) {
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                ImageView imageView = (ImageView) window.findViewById(R.id.iknow_alert_dialog_title_icon);
                // The title icon is hidden and applyTitle runs with 0 and null whenever a helper
                // is set.
                imageView.setVisibility(View.GONE);
                controller.applyTitle(0, null);
                ArrayList<Object> l = param.params;
                if (l != null) {
                    // Every entry in helper.params is cast to LayoutAdjuster, so any other type
                    // throws ClassCastException; the adjusters run in list order, before
                    // helper.onView gets the same panel.
                    for (Object listener : l) {
                        LayoutAdjuster adjuster = (LayoutAdjuster) listener;
                        adjuster.onView(panel);
                    }
                }
                param.onView(panel);
            }
        }
    }

}
