// Smallest version of src/main/java/com/quadalio/aihomework/utils/StuckPointUtils.kt (the chat-limit and subscribe prompts, which wait on the attribution listener, toasts, chat-limit tasks and faster-answer limits) for FlagSetterLambda and the chat stream: the subscribe state an interstitial's close sets, the limit kind of the scene last asked in, and consumeStuck, the daily limit of the limited features (the reading tab's book
// search): its count and its gates as that file has them; a use over the limit opens the subscribe page, an allowed
// one may show the file's interstitial ad, and its jump kinds (ChatLimitJumpTask) wait with it; goes when that file is built.
package com.quadalio.aihomework.utils

import androidx.lifecycle.MutableLiveData
import app.adinit.AdLauncher
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import java.util.Calendar

object StuckPointUtils {

    val subscribeState = MutableLiveData(false)

    /** The limit kind (consumeStuck's type) of the chat scene that sent last. */
    var stuckState = 0
        private set

    fun updateStuckState(type: Int) {
        stuckState = type
    }

    /**
     * Counts one use of a limited feature of [type]; true when the user is to go to the subscribe page
     * instead (the day's limit is reached, subscribing is on and the user has no VIP).
     */
    fun consumeStuck(
        type: Int = 0,
        isNeedCountPlus1: Boolean = true,
        isNeedJumpToSub: Boolean = true,
        callback: ResultListener? = null
    ): Boolean {
        val config = AppPreferences.initConfig?.chatLimitConfig
        if (config?.chatLimitSwitch == 0) return false
        when (type) {
            0, 1 -> if (config?.chatLimitType?.let { it <= 0 } == true) return false
            2, 3, 4 -> if (config?.chatLimitType?.let { it > 1 } != true) return false
            5, 6, 7, 8, 9, 10, 11 -> if (config?.chatLimitType?.let { it > 2 } != true) return false
        }
        var allowContinue = false
        val maxChatCountAtDay = config?.chatLimitCount ?: 40
        if (maxChatCountAtDay != 0) {
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val stored = AppPreferences.stuckPointChatLimitData
            val stuckData = if (stored.isNotBlank()) ServiceLocator.gson.fromJson(stored, StuckLimitData::class.java) else null
            when {
                stuckData == null -> {
                    saveLimitData(StuckLimitData(today, 0))
                    allowContinue = true
                }
                today != stuckData.day -> {
                    stuckData.day = today
                    stuckData.countAtDay = if (isNeedCountPlus1) 1 else 0
                    saveLimitData(stuckData)
                    allowContinue = true
                }
                stuckData.countAtDay >= maxChatCountAtDay -> allowContinue = false
                else -> {
                    if (isNeedCountPlus1) stuckData.countAtDay++
                    saveLimitData(stuckData)
                    allowContinue = true
                }
            }
        }
        val hasVip = UserManager.getUser()?.vipStatus == 1
        if (!allowContinue && AppPreferences.isSubscribeEnable() && !hasVip && isNeedJumpToSub) {
            if (type == 4) AdLauncher.updateSplashStrategy() else SubscribeManager.goSubscribe(getStuckFeatureId(type))
            return true
        }
        // Interstitials only go to free users whose call was allowed; type 4 and a pending open are excluded.
        if (isNeedJumpToSub && allowContinue && !hasVip && type != 4 && !AppPreferences.pendingOpen) {
            val activity = ActivityTracker.getMainActivity()
            if (AppPreferences.initConfig?.appAdsConf?.masterSwitch == 1 &&
                AppPreferences.initConfig?.appAdsConf?.interstitial?.interstitialSwitch == 1
            ) {
                if (type in arrayOf(5, 7)) return false
                AdLauncher.preloadInterstitialAd(activity)
                if (AdLauncher.canShowInterstitial()) {
                    activity?.let { AdLauncher.showInterstitialAd(it) }
                }
            }
        }
        return false
    }

    fun getStuckFeatureId(type: Int): Int = when (type) {
        0 -> 29
        1 -> 35
        2 -> 30
        3, 8 -> 49
        4 -> 41
        5 -> 52
        6 -> 53
        7 -> 54
        9 -> 55
        10 -> 58
        11 -> 68
        else -> -1
    }

    fun saveLimitData(data: StuckLimitData?) {
        AppPreferences.stuckPointChatLimitData = ServiceLocator.gson.toJson(data)
    }
}
