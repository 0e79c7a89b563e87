/*
 * Decides whether the purchase-retention popup may show on launch, on profile, or on the plus
 * button, and records each popup that is shown. Lifetime counters and a JSON daily record are held
 * in mmkv-delegated properties. recordShow increments both kinds of count, and canShowSplash
 * checks them against per-user caps from splashLevCfg and per-day limits from the init config.
 * Every gate first requires that the user can subscribe, has userModelSpecial, and has
 * splashControl set to 1. resetCountTime zeroes everything, and daily-record updates run under the
 * object's lock.
 */
package app.subscribe

import app.user.UserManager
import app.util.TimeUtil
import app.launch.AppPreferences
import app.locale.LocaleHolder
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvBoolean
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvString
import com.dradenor.gson.GsonUtils
import java.util.Date

object SubscribeManager2 : MMKVOwner {
    private var showColdHotLaunchCount by mmkvInt(default = 0)  // 购买挽留冷热启动弹出总次数, 用于限制弹出次数
    private var showPreferProfileCount by mmkvInt(default = 0) // 购买挽留点亮profile弹出总次数, 用于限制弹出次数
    private var isFirstInstall by mmkvBoolean(default = true)
    private var dayDailyCount by mmkvString(default = "") // 每日各类型弹出次数统计
    private var showPreferPlusCount by mmkvInt(default = 0) // 购买挽留点击加号弹出总次数，用于限制弹出次数

    // 记录弹出，0/2冷热启动，1点亮profile
    fun recordShow(kind: Int) {
        // Kinds other than 0, 1 and 2 record nothing. The daily scene codes differ from the kinds:
        // kinds 0 and 2 map to scene 1, and kind 1 maps to scene 2.
        when (kind) {
            0, 2 -> {
                showColdHotLaunchCount++
                recordDailyShow(1)
            }

            1 -> {
                showPreferProfileCount++
                recordDailyShow(2)
            }
        }
    }

    // 首次安装
    fun isFirstInstall2(): Boolean {
        return isFirstInstall
    }

    // 购买挽留点击加号弹出
    fun shouldShowPreferPlus(): Boolean {
        // The plus-button gate has only a lifetime cap and no daily limit. With plusCnt 3 it stays
        // true while showPreferPlusCount is 0, 1 or 2, and a missing plusCnt gives a cap of 0,
        // which always answers false.
        return if (UserManager.getUser()?.canSubscribe() != true || UserManager.getUser()?.userModelSpecial == null) {
            false
        } else if (UserManager.getUser()?.userModelSpecial?.splashControl != 1) {
            false
        } else {
            showPreferPlusCount < (UserManager.getUserLiveData().value?.userModelSpecial?.splashLevCfg?.plusCnt
                ?: 0)
        }
    }

    /**
     * 是否可以弹出购买挽留
     * 0/2冷热启动弹出
     * 1点亮profile弹出
     */
    fun canShowSplash(scene: Int): Boolean {
        return when (scene) {
            0, 2 -> {
                // A missing daily limit defaults to 0, which refuses any further launch popup once
                // today's record exists. The first check on a new day still passes, because that
                // branch ignores the limit.
                val dailyLimit = AppPreferences.initConfig?.subscribeCfg?.splashDailyCnt ?: 0
                val intervalDays =
                    UserManager.getUser()?.userModelSpecial?.splashLevCfg?.splashIntervalDays ?: 0
                if (UserManager.getUser()?.canSubscribe() != true || UserManager.getUser()?.userModelSpecial == null) {
                    false
                } else if (UserManager.getUser()?.userModelSpecial?.splashControl != 1) {
                    false
                } else if (showColdHotLaunchCount >= (UserManager.getUserLiveData().value?.userModelSpecial?.splashLevCfg?.splashCnt
                        ?: 0)
                ) {
                    false
                } else {
                    val dailyEntity = GsonUtils.fromJsonSafe(
                        dayDailyCount,
                        SubscribeDailyEntity::class.java
                    )
                    synchronized(this) {
                        val dailyCount = System.currentTimeMillis().let { millis ->
                            val today = TimeUtil.dateFormat.format(Date(millis))
                            // Days since the last launch popup come from dividing the difference
                            // of the parsed dates by a whole day. For example, a last show two
                            // calendar days earlier gives 2. With no recorded day the gap is
                            // Int.MAX_VALUE, so the interval rule never blocks, and a parse
                            // failure gives 0.
                            val interval =
                                dailyEntity?.lastSplashShowDay?.let { lastDay ->
                                    val dateFormat = TimeUtil.dateFormat
                                    try {
                                        val lastDate = dateFormat.parse(lastDay)
                                        val todayDate = dateFormat.parse(today)
                                        val diff =
                                            if (lastDate != null && todayDate != null) {
                                                todayDate.time - lastDate.time
                                            } else {
                                                0L
                                            }
                                        (diff / (24 * 60 * 60 * 1000)).toInt() // 天数间隔
                                    } catch (e: Exception) {
                                        0
                                    }
                                } ?: Int.MAX_VALUE
                            // With intervalDays 3, gaps of 0 to 3 are refused and a gap of 4
                            // passes. A launch popup already shown today gives a gap of 0, so it
                            // is refused whenever intervalDays is positive.
                            if (intervalDays > 0 && interval <= intervalDays) {
                                // 判断间隔天数, 在这个范围内不弹出
                                false
                            } else {
                                if (today == dailyEntity?.dailyDay) {
                                    // 当天
                                    (dailyEntity?.splashCount ?: 0) < dailyLimit
                                } else {
                                    true
                                }
                            }
                        }
                        dailyCount
                    }
                }
            }
            1 -> {
                // The profile scene applies the lifetime profileCnt cap and the per-day
                // profileDailyCnt limit, but no day-interval rule.
                val dailyLimit = AppPreferences.initConfig?.subscribeCfg?.profileDailyCnt ?: 0
                if (UserManager.getUser()?.canSubscribe() != true || UserManager.getUser()?.userModelSpecial == null) {
                    false
                } else if (UserManager.getUser()?.userModelSpecial?.splashControl != 1) {
                    false
                } else if (showPreferProfileCount >= (UserManager.getUserLiveData().value?.userModelSpecial?.splashLevCfg?.profileCnt
                        ?: 0)
                ) {
                    false
                } else {
                    val dailyEntity = GsonUtils.fromJsonSafe(
                        dayDailyCount,
                        SubscribeDailyEntity::class.java
                    )
                    synchronized(this) {
                        val dailyCount = System.currentTimeMillis().let { millis ->
                            val today = TimeUtil.dateFormat.format(Date(millis))
                            if (today == dailyEntity?.dailyDay) {
                                // 当天
                                (dailyEntity?.profileCount ?: 0) < dailyLimit
                            } else {
                                true
                            }
                        }
                        dailyCount
                    }
                }
            }
            else -> false
        }
    }

    // 订阅类型变化后，购买挽留弹出次数重新计算
    fun resetCountTime() {
        // All three lifetime counters and the daily record are reset together under the lock, so
        // later checks start from fresh counts.
        synchronized(this) {
            showColdHotLaunchCount = 0
            showPreferProfileCount = 0
            showPreferPlusCount = 0
            dayDailyCount = ""
        }
    }

    /**
     * Once called, isFirstInstall2 returns false, and nothing here sets it back to true.
     */
    fun resetFirstInstall() {
        isFirstInstall = false
    }

    private fun recordDailyShow(scene: Int) {
        synchronized(this) {
            val appLanguage = LocaleHolder.locale
            val now = System.currentTimeMillis()
            val today = TimeUtil.dateFormat.format(Date(now))
            // When parsing yields null, counting restarts from a fresh record for today.
            var dailyEntity = GsonUtils.fromJsonSafe(dayDailyCount, SubscribeDailyEntity::class.java)
                ?: SubscribeDailyEntity(today)

            // A same-day record is incremented in place, while a record from an earlier day is
            // replaced, so counts never carry over. For example, 3 launch shows yesterday become 1
            // after today's first.
            if (dailyEntity.dailyDay == today) {
                if (scene == 1) {
                    // Only launch shows stamp lastSplashShowDay, which is the date canShowSplash
                    // reads for its interval rule.
                    dailyEntity.splashCount++
                    dailyEntity.lastSplashShowDay = today
                } else if (scene == 2) {
                    dailyEntity.profileCount++
                }
            } else {
                // 新的一天, 重新计数并记录本次弹出
                dailyEntity = SubscribeDailyEntity(today)
                if (scene == 1) {
                    dailyEntity.splashCount++
                    dailyEntity.lastSplashShowDay = today
                } else if (scene == 2) {
                    dailyEntity.profileCount++
                }
            }
            dayDailyCount = GsonUtils.toJsonSafe(dailyEntity)
        }
    }
}
