package com.quadalio.aihomework.ui.adNew.manager

/** The splash shown when the app comes back from the background. */
class HotSplashAdManager private constructor() : SplashAdManager("YOUR_HOT_SPLASH_PLACEMENT_ID") {
    companion object {
        @JvmField
        val instance = HotSplashAdManager()
    }
}
