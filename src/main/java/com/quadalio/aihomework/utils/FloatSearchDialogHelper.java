/*
 * Shows a guide dialog for the floating-search capture feature unless capture is already granted.
 * The layout holds two animation views. A bundled loading animation, chosen by dark or light
 * style, plays at once, while a guide animation loads from a URL. When the guide loads,
 * AnimationViewRemover stops and removes the loading view and starts the guide. Both buttons route
 * to onClick, which dismisses the dialog; confirm also navigates the resumed NavigationActivity to
 * capture settings when popup is set. Showing and confirming are each reported as statistics
 * events.
 */
package com.quadalio.aihomework.utils;

import android.app.Activity;
import android.app.Dialog;

import app.capture.FloatSearchUtil;
import app.dialog.CustomViewDialogBuilder;
import app.dialog.DialogManager;
import app.launch.ActivityTracker;
import androidx.navigation.NavDirections;
import com.quadalio.aihomework.MainDirections;
import dialog.DialogUtils;
import capture.LottieErrorHandler;
import com.quadalio.aihomework.arch.NavigationActivity;
import com.quadalio.aihomework.views.SecureLottieAnimationView;
import com.quadalio.aihomework.views.StateImageView;
import com.quadalio.aihomework.views.StateTextView;
import com.dradenor.nlog.statistics.Statistics;

public final class FloatSearchDialogHelper implements android.view.View.OnClickListener {
    public final Activity activity;
    public final DialogManager dismissHelper;
    public final CustomViewDialogBuilder dialogBuilder;
    // Only tested for null: nothing tells more of what a caller sets here.
    public Object popup;

    public FloatSearchDialogHelper(Activity activity) {
        this.activity = activity;
        DialogManager dialogManager = new DialogManager();
        this.dismissHelper = dialogManager;
        CustomViewDialogBuilder builder = new CustomViewDialogBuilder(dialogManager, activity, 2);
        builder.compactSpace = true;
        this.dialogBuilder = builder;
    }

    public final void showFloatSearchDialog() {
        // Returns before inflating anything, so no dialog appears and no show event is logged.
        if (DialogUtils.INSTANCE.getCaptureGranted()) {
            return;
        }
        Activity activity = this.activity;
        // With no activity to inflate into, nothing is shown.
        if (activity == null) {
            return;
        }

        android.view.View anchorView =
                android.view.View.inflate(activity, 2131493113, null);

        StateTextView actionButton =
                (StateTextView) anchorView.findViewById(2131298000);

        SecureLottieAnimationView animationView =
                (SecureLottieAnimationView) anchorView.findViewById(2131298314);

        SecureLottieAnimationView legacyAnimationView =
                (SecureLottieAnimationView) anchorView.findViewById(2131298307);

        String animUrl = FloatSearchUtil.INSTANCE.getCaptureDialogGuideUrl();
        animationView.setAnimationFromUrl(animUrl, "FloatSearchUtil");
        // In Lottie, a repeat count of -1 loops without end, and repeat mode 1 restarts from the
        // first frame on each loop.
        animationView.setRepeatCount(-1);
        animationView.setRepeatMode(1);
        // The loading view is passed first, so it is the one removed; the URL-loaded view is the
        // one started.
        AnimationViewRemover animRemover =
                new AnimationViewRemover(legacyAnimationView, animationView, 0);
        animationView.addLottieOnCompositionLoadedListener(animRemover);
        // If the URL load fails, the composition listener is not reached, so the loading animation
        // keeps playing.
        animationView.setFailureListener(new LottieErrorHandler(1));

        // Picks the loading asset that matches the current night-style setting.
        String legacyAnimUrl = DarkModeUtils.isUseNightStyle()
                ? "anim/loading_black.zip"
                : "anim/loading_white.zip";
        legacyAnimationView.setRepeatCount(-1);
        legacyAnimationView.setRepeatMode(1);
        legacyAnimationView.setAnimation(legacyAnimUrl);
        legacyAnimationView.playAnimation();

        StateImageView closeButton =
                (StateImageView) anchorView.findViewById(2131297948);

        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        CustomViewDialogBuilder builder = this.dialogBuilder;
        builder.customView = anchorView;
        // Type 0 fills the parent with no side margins, unlike the confirm dialog's type 1.
        builder.dialogConfig = new DialogLayoutStyler(0, this);

        // The show event is logged only when the builder actually returns a dialog.
        Dialog dialog = builder.showCustomViewDialog();
        if (dialog != null) {
            Statistics.INSTANCE.onNlogStatEvent("HIS_001");
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        int id = view.getId();
        if (id == 2131297948) {
            DialogManager dialogManager = this.dismissHelper;
            if (dialogManager != null) {
                dialogManager.dismissCustomDialog();
                ResPosUtils resPosUtils = ResPosUtils.INSTANCE;
            }
            return;
        }

        if (id != 2131298000) {
            return;
        }

        DialogManager dialogManager = this.dismissHelper;
        if (dialogManager != null) {
            dialogManager.dismissCustomDialog();
            ResPosUtils resPosUtils = ResPosUtils.INSTANCE;
        }
        // Navigation needs both a non-null popup and a resumed NavigationActivity; otherwise
        // confirm only dismisses and logs.
        if (this.popup != null) {
            kotlin.Lazy cameraConfigHolder = FloatSearchUtil.lazyHolder;
            ActivityTracker activityTracker = ActivityTracker.INSTANCE;
            Activity resumedActivity = ActivityTracker.getResumedActivity();
            NavigationActivity navigationActivity =
                    resumedActivity instanceof NavigationActivity
                            ? (NavigationActivity) resumedActivity : null;
            if (navigationActivity != null) {
                NavDirections params = MainDirections.Companion.actionGlobalCaptureSettingFragment(0, -1);
                navigationActivity.navigate(params);
            }
        }
        // Logged for confirm whether or not navigation happened; the close button logs nothing.
        Statistics.INSTANCE.onNlogStatEvent("HIS_002");
    }
}
