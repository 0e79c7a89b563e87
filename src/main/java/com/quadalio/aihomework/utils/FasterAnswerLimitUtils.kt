/*
 * Tracks how many "faster answer" uses a non-VIP user has made in a day, against a free allowance
 * from the init config that defaults to 5. The daily record is stored as JSON in AppPreferences
 * and mirrored in cachedLimitData. isWithinFreeLimit only reads the record, and
 * recordLimitIfNeeded adds one use when the faster-answer switch is on. Once cachedLimitData is
 * set, isWithinFreeLimit answers from it instead of reading preferences again.
 */
package com.quadalio.aihomework.utils


import app.log.Logger2
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Calendar

object FasterAnswerLimitUtils : MMKVOwner {
    init {
        mmkvInt(0)
    }

    val limitEvents = MutableSharedFlow<Int>()

    /**
     * Read-only views of the two flows for collectors; emitting still goes through limitEvents and
     * popEvents.
     */
    val limitEventsFlow = limitEvents.asSharedFlow()
    val popEvents = MutableSharedFlow<Boolean>()

    private val lazyHolder = lazy(Logger2.factory)

    val popEventsFlow = popEvents.asSharedFlow()
    /**
     * Written only by checkLimitData, and only when it returns true.
     */
    private var cachedLimitData: StuckLimitData? = null
    var limitCallback: ((Boolean) -> Unit)? = null

    /**
     * Returns true and persists the record while the stored count is below freeTimes (or no record
     * exists), and returns false when freeTimes is 0 or the count has reached it. Example with
     * freeTimes 5: stored count 4 and shouldIncrement true gives count 5, saved, and true; the
     * next call sees 5, which is not below 5, and returns false without writing.
     */
    private fun checkLimitData(shouldIncrement: Boolean): Boolean {
        val data = AppPreferences.stuckPointFasterAnswerLimitData
        val freeTimes = AppPreferences.initConfig?.fasterAnswerConfig?.freeTimes ?: 5

        var result = false
        val isNeedCountPlus1 = shouldIncrement

        if (freeTimes != 0) {
            var stuckPointChatLimitData: StuckLimitData
            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            if (data.isNotBlank()) {
                stuckPointChatLimitData = ServiceLocator.gson.fromJson(data, StuckLimitData::class.java)
                LogUtil2.log(
                    "StuckPointUtils",
                    "stuckPoint -> checkLimitData# maxChatCountAtDay:${freeTimes}, " + "curCount:${stuckPointChatLimitData.countAtDay + 1}, " + "alreadyCacheCount:${stuckPointChatLimitData.countAtDay}" + ", isNeedCountPlus1:${isNeedCountPlus1}",
                )
                // Over the limit the method returns before the save, so neither preferences nor
                // cachedLimitData change.
                if (stuckPointChatLimitData.countAtDay < freeTimes) {
                    if (isNeedCountPlus1) {
                        stuckPointChatLimitData.countAtDay += 1
                    }
                } else {
                    return result
                }
            } else {
                // A missing record starts at count 0 for today, whether or not shouldIncrement is
                // set.
                stuckPointChatLimitData = StuckLimitData(currentDay, 0)
                LogUtil2.log(
                    "FasterAnswerControlLimitUtils",
                    "stuckPoint -> " + "checkLimitData# maxChatCountAtDay:${freeTimes}, first set countAtDay = 1",
                )
            }
            // Saved first and then cached, so the cache matches what was persisted.
            AppPreferences.stuckPointFasterAnswerLimitData = ServiceLocator.gson.toJson(stuckPointChatLimitData)
            cachedLimitData = stuckPointChatLimitData
            return true
        }

        return result
    }

    fun isWithinFreeLimit(): Boolean {
        val user = UserManager.getUser()
        // vipStatus 1 is always within the limit, whatever the count.
        if (user != null && user.vipStatus == 1) {
            return true
        }

        val config = AppPreferences.initConfig
        // With the interaction-strategy business, the decision rests only on the subscription's
        // remaining count, and the daily record is not consulted.
        if (config != null && config.hasInteractionStrategyBusiness()) {
            return SubscribeManager.getFasterAnswerCount() > 0
        }

        val freeTimes = AppPreferences.initConfig?.fasterAnswerConfig?.freeTimes ?: 5
        return if (cachedLimitData != null) {
            (cachedLimitData?.countAtDay ?: 0) < freeTimes
        } else {
            // A read-only check (no increment) that also fills the cache on success.
            checkLimitData(false)
        }
    }

    fun recordLimitIfNeeded() {
        if (!AppPreferences.isFasterAnswersSwitch()) {
            return
        }
        // Reads the LiveData's current value, whereas isWithinFreeLimit uses
        // UserManager.getUser().
        val user = UserManager.getUserLiveData().value
        if (user != null && user.vipStatus == 1) {
            return
        }
        // The boolean result is ignored; the count only grows while it is below freeTimes.
        checkLimitData(true)
    }
}
