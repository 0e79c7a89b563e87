/*
 * Shows a toast for a string resource resolved through the resumed activity, doing nothing when
 * none is resumed or the text is blank.
 */
package com.quadalio.aihomework.utils

import app.launch.ActivityTracker
import toast.ToastUtil

class ToastResRunnable(private val resId: Int, private val duration: Int) : Runnable {

    override fun run() {
        ActivityTracker.getResumedActivity()
            ?.getString(resId)?.let {
                if (it.isNotBlank()) {
                    ToastUtil.show(it, duration)
                }
            }
    }
}
