package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import java.util.Calendar

/**
 * The daily chat limit of free users, counted in the stuck-point record that StuckPointUtils keeps
 * ([StuckLimitData] in AppPreferences.stuckPointChatLimitData). A send over the day's limit is held
 * back, and [check]'s callback is kept to send it once the user has subscribed ([onSubscribed]).
 */
object LimitChecker {
    private var pending: (() -> Unit)? = null

    /** True when the send is held back; false when it may go now (and it is counted). */
    fun check(callback: (() -> Unit)?): Boolean {
        val config = AppPreferences.initConfig?.chatLimitConfig
        if (config?.chatLimitSwitch == 0) return false
        if (UserManager.getUser()?.vipStatus == 1 || !AppPreferences.isSubscribeEnable()) return false
        val limit = config?.chatLimitCount ?: 40
        if (limit == 0) return false
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val stored = AppPreferences.stuckPointChatLimitData
        val data = if (stored.isBlank()) StuckLimitData(today, 0) else ServiceLocator.gson.fromJson(stored, StuckLimitData::class.java)
        if (data.day != today) {
            data.day = today
            data.countAtDay = 0
        }
        if (data.countAtDay >= limit) {
            pending = callback
            return true
        }
        data.countAtDay++
        AppPreferences.stuckPointChatLimitData = ServiceLocator.gson.toJson(data)
        return false
    }

    /** The user subscribed: the held-back send goes. */
    fun onSubscribed() {
        pending?.invoke()
        pending = null
    }
}
