/*
 * Shows a DeepLinkQuestionDialog over the main activity when it is a MainActivity and
 * AppConfigHolder.isReady is false; otherwise it only logs the flag, or does nothing without that
 * activity.
 */
package com.quadalio.aihomework.utils

import app.dialogs.DeepLinkQuestionDialog
import app.launch.ActivityTracker
import com.quadalio.aihomework.ui.MainActivity
import com.tencent.mars.xlog.Log

suspend fun DeepLinkDialogCoroutine() {
    val activity = ActivityTracker.getMainActivity() as? MainActivity
    activity?.let {
        Log.e("deepLink", "DeepLinkQuestionDialog isShowing ->" + AppConfigHolder.isReady)
        if (AppConfigHolder.isReady.not()) {
            DeepLinkQuestionDialog().show(it.supportFragmentManager, "")
        }
    }
}
