/*
 * Holds app switch values, each with a default, so a no-argument instance uses every default.
 */
package com.quadalio.aihomework.data.network.model

data class AppSwitchConfig(
    val androidCameraSync: Boolean = true,
    val webViewCrash: Boolean = false,
    val googlePlayBannerActivity: Int = 0,
    val preloadAdOnAdDismiss: Boolean = true,
    val hotUpdateSwitch: Int = 1,
    val videoFeedbackType: Int = 0,
)
