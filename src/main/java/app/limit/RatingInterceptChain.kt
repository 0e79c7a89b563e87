/*
 * Decides whether the rating dialog may be shown by walking an ordered list of interceptors. Each
 * stage can stop the walk with false, or call tryShowNext to hand over to the next stage; the last
 * stage, kind 6, returns true. The chain's showType and enabled are copied into each interceptor,
 * and index is the shared cursor that every step advances. The daily counters and the two-day show
 * limit are kept in AppPreferences as JSON ShowLimitData records, read and written through the
 * shared Gson.
 */
package app.limit

import app.signal.SignalProviderBase
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.dialogs.SelectGradeUtils
import app.interceptor.RatingInterceptor
import app.launch.AppPreferences
import app.task.TaskRunnable
import app.user.UserManager
import com.quadalio.aihomework.utils.MainThreadUtil
import java.util.Calendar

object RatingInterceptChain {
    /**
     * Sets which event is counted: kind 0 counts showType 1 and 3, kind 5 counts 0, and the else
     * stage counts 2.
     */
    @JvmField
    var showType: Int = 0
    @JvmField
    var enabled: Boolean = true
    /**
     * Nothing in this object resets it, so each walk starts from whatever value it already holds.
     */
    @JvmField
    var index: Int = 0

    val interceptors by lazy(RatingChainSetup.createInterceptors)

    /**
     * Runs the next interceptor of the chain; true if the rating dialog may be shown.
     */
    fun tryShowNext(): Boolean {
        val list = interceptors as ArrayList<*>
        if (list.isEmpty()) return false
        // The pre-increment fetches the element after the current index: index 0 returns position
        // 1, which is RatingInterceptor(1). Running off the end returns false.
        val interceptor = (list.getOrNull(++index) ?: return false) as RatingInterceptor
        interceptor.showType = showType
        interceptor.enabled = enabled
        // Here kind is the interceptor's own. A stage that passes returns the recursive result, so
        // true comes back only when every later stage passes up to kind 6.
        return interceptor.run stage@ {
            when(kind) {
                // If fromJson returns null, the block is skipped and the stage returns false.
                // ShowType 1 only counts a chat and stops. Any showType other than 1 or 3 passes.
                0 -> {
                    LogUtil2.log("RatingInterceptChain", "FirstStageInterceptor -> showType:$showType")
                    val compute = ServiceLocator.gson
                    val value = AppPreferences
                    compute.fromJson(value.rateUsDialogShowLimitDataRecord2, ShowLimitData::class.java)?.apply apply@ {
                        when(showType) {
                            1 -> {
                                chatCountInDay += 1

                                LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$this, showType:$showType")
                                value.rateUsDialogShowLimitDataRecord = ServiceLocator.gson.toJson(this@apply)
                                LogUtil2.log("RatingInterceptChain", "FirstStageInterceptor -> plus chat count, don't show.")
                            }
                            3 -> {
                                // For example, with 2 chats and cameraTabCountInDay 0, the count
                                // becomes 1 and the walk continues; the next visit makes it 2 and
                                // stops. With 1 chat nothing is counted, and 0 != 1 stops.
                                var isNeedPlusChatCount = chatCountInDay >= 2
                                LogUtil2.log("RatingInterceptChain", "FirstStageInterceptor -> isNeedPlusChatCount:$isNeedPlusChatCount.")
                                if (isNeedPlusChatCount) {
                                    cameraTabCountInDay += 1
                                    LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$this, showType:$showType")
                                    value.rateUsDialogShowLimitDataRecord = ServiceLocator.gson.toJson(this@apply)
                                }
                                if (cameraTabCountInDay == 1) return@stage tryShowNext()
                                LogUtil2.log("RatingInterceptChain", "FirstStageInterceptor -> cameraTabCountInDay != 1, return.")
                            }
                            else -> return@stage tryShowNext()
                        }
                    }
                    false
                }
                1 -> {
                    if (AppPreferences.historicalRating) {
                        LogUtil2.log("RatingInterceptChain", "HitoricalRatingInterceptor -> hitoricalRating == 1 return")
                        return@stage false
                    }
                    return@stage tryShowNext()
                }
                5 -> {
                    // Only showType 0 is counted, and the walk goes on only when the count has
                    // just reached 1. That is the first such event since kind 4 zeroed the
                    // counters. Other showTypes pass untouched.
                    if (interceptor.showType == 0) {
                        val rateUsDialogShowLimitData = ServiceLocator.gson.fromJson(AppPreferences.rateUsDialogShowLimitDataRecord2, ShowLimitData::class.java)
                        rateUsDialogShowLimitData.priseCountInDay += 1
                        LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$rateUsDialogShowLimitData, showType:${interceptor.showType}")
                        AppPreferences.rateUsDialogShowLimitDataRecord =
                            ServiceLocator.gson.toJson(rateUsDialogShowLimitData)
                        if (rateUsDialogShowLimitData.priseCountInDay != 1) {
                            LogUtil2.log("RatingInterceptChain", "SecondStageInterceptor -> priseCountInDay != 1, return.")
                            return@stage false
                        }
                    }
                    return@stage tryShowNext()
                }
                4 -> {
                    // This is the day of the year, compared with the stored limit day.
                    val year = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    val instance = AppPreferences
                    // A full reset happens when the stored day is 0 or older than yesterday. For
                    // example, a stored day of 100 resets on day 102 but not on day 101.
                    val needReset = AppPreferences.rateUsDialogShowLimitDay == 0
                            || AppPreferences.rateUsDialogShowLimitDay < year - 1
                    if (needReset) {
                        // The third argument is 1 for isNewVersionOldUser and 2 otherwise, the
                        // same rule as showNumLimit2Day below. The other counts start at zero.
                        val lastShowData = ShowLimitData(year,
                            0,
                            if (AppPreferences.isNewVersionOldUser)
                                1
                            else 2,
                            0,
                            0,
                            0,
                            0)
                        AppPreferences.rateUsDialogShowLimitDay = year
                        LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$lastShowData, showType:0")
                        instance.rateUsDialogShowLimitDataRecord =
                            ServiceLocator.gson.toJson(lastShowData)
                    } else {
                        val lastShowData = ServiceLocator.gson.fromJson(instance.rateUsDialogShowLimitDataRecord2, ShowLimitData::class.java)
                        if (lastShowData != null) {
                            lastShowData.showNumLimit2Day = if (AppPreferences.isNewVersionOldUser)
                                1 else 2
                            // On a new day only the four daily counters are zeroed. ShowNumAt2Day
                            // survives, so shows add up across the two days that start at the last
                            // full reset.
                            val needUpdateDay = lastShowData.day != year
                            if (needUpdateDay) {
                                lastShowData.day = year
                                lastShowData.chatCountInDay = 0
                                lastShowData.priseCountInDay = 0
                                lastShowData.cameraTabCountInDay = 0
                                lastShowData.feedbackCountInDay = 0
                            }
                            val needUpdateCircle = AppPreferences.rateUsDialogShowLimitDay <
                                    year - 1
                            if (needUpdateCircle) lastShowData.showNumAt2Day = 0
                            LogUtil2.log("RatingInterceptChain", "ResetInterceptor -> needUpdateDay:$needUpdateDay, needUpdateCircle:$needUpdateCircle.")
                            LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$lastShowData, showType:0")
                            instance.rateUsDialogShowLimitDataRecord =
                                ServiceLocator.gson.toJson(lastShowData)
                        }
                    }
                    val showCacheData = ServiceLocator.gson.fromJson(instance.rateUsDialogShowLimitDataRecord2, ShowLimitData::class.java)
                    LogUtil2.log("RatingInterceptChain", "ResetInterceptor -> needReset:$needReset.\n showCacheData:$showCacheData.")
                    // The walk stops once showNumAt2Day reaches the limit, for example 1 of 1; a
                    // null record lets it continue.
                    if (showCacheData != null &&
                        showCacheData.showNumAt2Day >= showCacheData.showNumLimit2Day) {
                        LogUtil2.log("RatingInterceptChain", "ResetInterceptor -> current circle show count max, don't show.")
                        return@stage false
                    }
                    return@stage tryShowNext()
                }
                6 -> {
                    // Returns true whatever enabled holds. Enabled only decides whether
                    // TaskRunnable is queued on the main handler, where it runs after this call
                    // returns.
                    if (enabled) {
                        MainThreadUtil.mainHandler.post(TaskRunnable(interceptor, 6))
                    }
                    return@stage true
                }
                3 -> {
                    // Blocks while the grade dialog or the SignalProviderBase dialog is showing; a
                    // null dialog counts as not showing.
                    val gradeDialog = SelectGradeUtils.gradeDialog
                    val isShowing1 = gradeDialog != null && gradeDialog.isShowing
                    val blurDialog = SignalProviderBase.dialog
                    val isShowing2 = blurDialog?.dialog?.isShowing ?: false
                    return@stage if (isShowing1) {
                        LogUtil2.log("RatingInterceptor", "SelectGradeUtils isShowing return ")
                        false
                    } else if (isShowing2) {
                        LogUtil2.log("RatingInterceptor", "BlurRecognizeDialogUtil isShowing return ")
                        false
                    } else {
                        tryShowNext()
                    }
                }
                2 -> {
                    val isVip = UserManager.getUser()?.vipStatus == 1
                    LogUtil2.log("RatingInterceptChain", "InitConfigSwitchInterceptor -> " +
                            "Info.ratingDialogSwitch :${AppPreferences.initConfig?.ratingPopup?.open == 1}， " +
                            "isVip:$isVip ")
                    // If the popup switch is off or the user is VIP, clearing the limit day to 0
                    // makes kind 4 do a full reset on its next run.
                    if (AppPreferences.initConfig?.ratingPopup?.open != 1
                        || isVip) {
                        AppPreferences.rateUsDialogShowLimitDay = 0
                        AppPreferences.rateUsDialogShowLimitDataRecord = ""
                        return@stage false
                    }
                    return@stage tryShowNext()
                }
                else -> {
                    // Works like kind 5 but for showType 2: feedbackCountInDay is counted, and
                    // only the first counted event passes.
                    if (interceptor.showType == 2) {
                        val rateUsDialogShowLimitData = ServiceLocator.gson.fromJson(AppPreferences.rateUsDialogShowLimitDataRecord2, ShowLimitData::class.java)
                        rateUsDialogShowLimitData.feedbackCountInDay += 1
                        LogUtil2.logD("RatingUsDialogUtils", "saveRateShowLimitData# showData:$rateUsDialogShowLimitData, showType:${interceptor.showType}")
                        AppPreferences.rateUsDialogShowLimitDataRecord =
                            ServiceLocator.gson.toJson(rateUsDialogShowLimitData)
                        if (rateUsDialogShowLimitData.feedbackCountInDay != 1) {
                            LogUtil2.log("RatingInterceptChain", "SecondStageInterceptor -> priseCountInDay != 1, return.")
                            return@stage false
                        }
                    }
                    return@stage tryShowNext()
                }
            }
        }.apply {
            LogUtil2.log("RatingInterceptChain", "interceptor :$interceptor,canShow :${this}")
        }
    }
}
