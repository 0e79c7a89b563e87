/*
 * Holds the advertising settings; every property has a default, so a no-argument instance is a
 * complete configuration.
 */
package com.quadalio.aihomework.data.network.model

/**
 * The Int switches and counts default to 0, and photoChatAdShowTimers defaults to 5; the three
 * nullable settings start non-null but can later be set to null.
 */
data class Advertise(
    var masterSwitch: Int = 0,
    var launchSwitch: Int = 0,
    var bigLoopSwitch: Int = 0,
    var bigLoopCacheNum: Int = 0,
    val coldLaunch: AdvertiseLaunch = AdvertiseLaunch(),
    val hotLaunch: AdvertiseLaunch = AdvertiseLaunch(),
    val interstitial: AdvertiseInterstitial = AdvertiseInterstitial(),
    val rewarded: AdvertiseRewarded = AdvertiseRewarded(),
    val freeChanceReward: FreeChanceReward = FreeChanceReward(),
    var adsInteraction: AdsInteraction? = AdsInteraction(),
    var feedNative: AdvertiseNative? = AdvertiseNative(),
    var chatNative: AdvertiseNative? = AdvertiseNative(),
    var photoChatAdShowTimers: Int = 5
)
