package com.quadalio.aihomework.ui.adNew.manager

/** The splash shown when the app starts cold. */
class ColdSplashAdManager private constructor() : SplashAdManager("YOUR_COLD_SPLASH_PLACEMENT_ID") {
    companion object {
        @JvmField
        val instance = ColdSplashAdManager()
    }
}
