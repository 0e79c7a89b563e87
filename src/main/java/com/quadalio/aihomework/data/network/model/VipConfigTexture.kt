package com.quadalio.aihomework.data.network.model

/**
 * All fields default to 0, so a payload missing any of them still yields a usable object with
 * zeroed values.
 */
data class VipConfigTexture(
    val vipBannerExchangeCoin: Int = 0,
    val vipBannerMode: Int = 0,
    val vipBannerStyleCoin: Int = 0,
    val vipBannerShowCoin: Int = 0,
    val vipEntryShowCoin: Int = 0,
    val vipTaskShowCoin: Int = 0,
)
