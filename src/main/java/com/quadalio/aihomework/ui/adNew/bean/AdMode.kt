package com.quadalio.aihomework.ui.adNew.bean

/** The placements of the new ad strategy, each with the key its manager is configured under. */
enum class AdMode(@JvmField val key: String) {
    ColdSplashAd("cold_splash"),
    HotSplashAd("hot_splash"),
    Interstitial("interstitial"),
    Reward("reward"),
}
