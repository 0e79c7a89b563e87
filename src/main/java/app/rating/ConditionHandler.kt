/*
 * Checks one of five popup conditions, picked by the kind number given at construction, against
 * the counters in RatingPopupStorage and the limits in RatingPopupCfg. Each branch only reads
 * storage and logs its outcome, so each check sees whatever state earlier popups left behind.
 */
package app.rating

import android.content.Context
import com.quadalio.aihomework.data.network.model.RatingPopupCfg
import app.chat.LogUtil2

/**
 * 通用条件 Handler
 */
class ConditionHandler(
    private val pref: RatingPopupStorage,
    private val kind: Int,
) : RatingHandler() {

    override fun canShow(context: Context, cfg: RatingPopupCfg, isVip: Boolean): Boolean {
        val result = when (kind) {
            0 -> {
                // LastPopupTimeHandler
                val last = pref.ratingPopupLastPopupTime
                // A missing interval counts as zero days, so the check passes. With 3 days the gap
                // must reach 259200000 ms, and a never-set last time of 0 passes at once.
                val result = (System.currentTimeMillis() - last) >= (cfg.popupIntervalDays ?: 0) * 86400000L
                LogUtil2.e("RatingPopupChain", "LastPopupTimeHandler result: $result,cfg.popupIntervalDays:${cfg.popupIntervalDays}")
                result
            }

            1 -> {
                // QueryCountHandler
                val queryCntToday = cfg.queryCntToday ?: 0
                val todayStr = RatingPopupStorage.todayDate()
                var queryCount = 0
                // A count stored under an earlier date is ignored, so the daily tally restarts at
                // 0 without anything clearing it.
                if (pref.ratingPopupQueryCountDate == todayStr) {
                    queryCount = pref.ratingPopupQueryCount
                }
                // The +1 counts the current query. With a threshold of 3 and 2 stored today, 3 >=
                // 3 passes.
                val result = queryCount + 1 >= queryCntToday
                LogUtil2.e("RatingPopupChain", "QueryCountHandler queryCntToday:$queryCntToday,count:$queryCount,result: $result")
                result
            }

            2 -> {
                // TodayAppearancesHandler
                val maxToday = cfg.maxAppearancesToday ?: 0
                val todayStr = RatingPopupStorage.todayDate()
                var count = 0
                if (pref.ratingPopupTodayAppearancesDate == todayStr) {
                    count = pref.ratingPopupTodayAppearances
                }
                // A missing daily maximum becomes 0, and no count can be below 0, so the popup is
                // then blocked.
                val result = maxToday > count
                LogUtil2.e("RatingPopupChain", "TodayAppearancesHandler result: $result")
                result
            }

            3 -> {
                // TotalAppearancesHandler
                val result = (cfg.maxAppearancesTotal ?: 0) > pref.ratingPopupTotalAppearances
                LogUtil2.e("RatingPopupChain", "TotalAppearancesHandler result: $result")
                result
            }

            else -> {
                // WatchedAdTodayHandler
                val watchedTodayCheck = cfg.watchedAdToday ?: 0
                val todayStr = RatingPopupStorage.todayDate()
                val watched = pref.ratingPopupAdWatchedDate == todayStr
                // Value 2 passes only when no ad was marked today, and value 1 only when one was.
                // Any other value fails, including a missing one read as 0.
                val result = ((watchedTodayCheck == 2 && !watched) || (watchedTodayCheck == 1 && watched))
                LogUtil2.e("RatingPopupChain", "WatchedAdTodayHandler result: $result")
                result
            }
        }
        return result
    }
}
