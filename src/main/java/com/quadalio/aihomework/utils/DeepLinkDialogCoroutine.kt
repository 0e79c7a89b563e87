package com.quadalio.aihomework.utils

import com.quadalio.aihomework.ui.MainActivity
import com.tencent.mars.xlog.Log
import dialogs.DeepLinkQuestionDialog

/**
 * Nothing happens when there is no current activity or when a deep-link dialog is already showing.
 */
suspend fun DeepLinkDialogCoroutine() {
    val activity = MainActivity.currentActivity
    activity?.let {
        Log.e("deepLink", "DeepLinkQuestionDialog isShowing ->" + DeepLinkDialogState.isShowing)
        if (DeepLinkDialogState.isShowing.not()) {
            DeepLinkQuestionDialog().show(it.supportFragmentManager, "")
        }
    }
}
