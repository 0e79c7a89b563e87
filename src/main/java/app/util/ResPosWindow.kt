package app.util

import android.graphics.Color
import android.view.View
import android.view.Window

/** True while a resource-position dialog is on screen, so a second one is not shown over it. */
var isResPosShowing = false

/**
 * Lets the window's content draw under a transparent status bar; [lightStatusBar] asks for dark
 * status bar icons.
 */
@Suppress("DEPRECATION")
fun Window.setStatusBarTransparent(lightStatusBar: Boolean) {
    var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (lightStatusBar) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    decorView.systemUiVisibility = flags
    statusBarColor = Color.TRANSPARENT
}
