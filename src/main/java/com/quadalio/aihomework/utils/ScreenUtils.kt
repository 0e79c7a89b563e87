package com.quadalio.aihomework.utils

import android.view.WindowManager
import globals.AppGlobals

/** The screen of the activity in front. */
object ScreenUtils {
    /** Hides the status bar of the activity in front ([fullScreen]) or shows it again. */
    fun setFullScreen(fullScreen: Boolean) {
        val window = AppGlobals.currentActivity?.window ?: return
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
