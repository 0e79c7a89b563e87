package com.quadalio.aihomework.views

import app.launch.AppPreferences

/** The order of the camera's mode tabs. */
object CameraTabConfig {
    /** Translate comes first when the app's landing page is the translate camera. */
    fun isTranslateFirst(): Boolean = AppPreferences.initConfig?.userLandingPage == "translate"
}
