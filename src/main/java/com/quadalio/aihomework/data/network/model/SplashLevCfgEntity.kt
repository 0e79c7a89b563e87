package com.quadalio.aihomework.data.network.model

/** How often the subscribe page opens by itself from the splash, the profile and the plus entry. */
data class SplashLevCfgEntity(
    val splashCnt: Int = 0,
    val profileCnt: Int = 0,
    val plusCnt: Int = 0,
    val splashIntervalDays: Int = 0,
)
