/*
 * Decides whether a user who is not logged in should see the boot login page on the main screen,
 * and schedules it on MainActivity when the rules allow. The day's counters sit in a
 * BootLoginDayDetail, kept as Gson JSON in an MMKV string. A lifetime pop count has its own MMKV
 * int, so both survive restarts. tryShowLoginPage first rolls the day record over when the day of
 * year has changed, then weighs switches and counters from AppPreferences and the UserManager
 * user.
 */
package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvString
import com.quadalio.aihomework.ui.MainActivity
import java.util.Calendar

object BootLoginManager : MMKVOwner {

    /**
     * Gson JSON of the day record; blank means no record yet. In this object only
     * resetDayDetailIfNeeded writes it.
     */
    var bootLoginDetailDayCache by mmkvString("")
    /**
     * Counts pops made through the lifetime-limited branch. It is checked against
     * loginPagePopConf.lifePopLimit and never reset here.
     */
    private var bootLoginLifecycleCount by mmkvInt(0)

    var bootLoginDayDetail: BootLoginDayDetail

    init {
        val todayDateStr = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // A blank cache and JSON that Gson cannot parse both give an empty record for today. A
        // stale day read from the cache is kept until resetDayDetailIfNeeded replaces it.
        bootLoginDayDetail = runCatching {
            if (bootLoginDetailDayCache.isBlank()) {
                BootLoginDayDetail(todayDateStr)
            } else {
                ServiceLocator.gson.fromJson(bootLoginDetailDayCache, BootLoginDayDetail::class.java)
            }
        }.getOrElse {
            BootLoginDayDetail(todayDateStr)
        }
        UserManager.listeners.add(ResumeHandlerFunction)
    }

    /**
     * Called as the main chat's answer has rendered. Its post of MessageManager.updateLocalMessageRef
     * went: no file says what that updates, and nothing reads it.
     */
    fun postLocalMessageUpdate(messageManager: MessageManager, localId: String) {
    }

    fun tryShowLoginPage(): Boolean {

        val activity = ActivityTracker.getCurrentActivity() as? MainActivity ?: return false

        resetDayDetailIfNeeded()

        var allowShowLogin = false
        UserManager.getUserLiveData().value?.apply {
            // Because apply is inline, the returns inside it leave tryShowLoginPage itself. A
            // nonzero uid means the user is logged in. When the user value is null the block is
            // skipped and nothing is shown.
            if (uid != 0L) return false
            // Only an explicit false shows the page at once; a null config falls through to the
            // rule branch.
            if (AppPreferences.initConfig?.loginSwitch == false) {
                allowShowLogin = true
            } else {
                if (bootLoginDayDetail.hadShow) return false
                val shouldShowLoginPage = !AppPreferences.hasShowBootLogin
                    && AppPreferences.bootLoginCount >= 15
                val isFreeUser = (UserManager.getUserLiveData().value)?.let {
                    it.vipStatus == 0
                } ?: false

                if (isFreeUser) {
                    if (shouldShowLoginPage) {
                        AppPreferences.hasShowBootLogin = true
                        allowShowLogin = true
                    }
                } else {
                    // Example: lifePopLimit 3, lifetime count 2, and 5 photo searches today with
                    // askCount 5. The page is shown and the count becomes 3, so this branch is
                    // refused from then on.
                    val bootLoginLifecycleLimit = bootLoginLifecycleCount >= AppPreferences.loginPagePopConf.lifePopLimit
                    val dayQuestionPhotosLimit = bootLoginDayDetail.photoSearchCount >= AppPreferences.loginPagePopConf.askCount
                    when {
                        shouldShowLoginPage -> {
                            AppPreferences.hasShowBootLogin = true
                            allowShowLogin = true
                        }
                        !bootLoginLifecycleLimit && dayQuestionPhotosLimit -> { // 未达到生命周期限制+当天提问次数限制
                            bootLoginLifecycleCount++
                            allowShowLogin = true
                        }
                        else -> return false
                    }
                }
            }
        }
        if (allowShowLogin) {
            // Posting instead of calling inline means bootLoginTask runs after this call has
            // returned its result.
            MainThreadUtil.postDelayedOnMainThread(0L) {
                activity.bootLoginTask()
            }
        }
        return allowShowLogin
    }

    fun resetDayDetailIfNeeded() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (bootLoginDayDetail.day != today) {
            bootLoginDayDetail = BootLoginDayDetail(today)
            bootLoginDetailDayCache = ServiceLocator.gson.toJson(bootLoginDayDetail)
        }
    }
}
