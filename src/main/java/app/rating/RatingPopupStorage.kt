/*
 * Keeps the popup counters, and the dates they belong to, as MMKV-backed properties. Before
 * anything is stored they read as empty strings and zeros.
 */
package app.rating

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvLong
import com.quadalio.aihomework.data.preference.mmkvString
import java.util.Calendar

/**
 * 使用 MMKV 存储相关数据
 */
class RatingPopupStorage : MMKVOwner {
    var ratingPopupAdWatchedDate by mmkvString("")
    var ratingPopupQueryCountDate by mmkvString("")
    var ratingPopupQueryCount by mmkvInt(0)
    var ratingPopupTodayAppearancesDate by mmkvString("")
    var ratingPopupTodayAppearances by mmkvInt(0)
    var ratingPopupTotalAppearances by mmkvInt(0)
    var ratingPopupLastPopupTime by mmkvLong(0L)


    companion object { //静态
        fun todayDate(): String {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence the +1. The fields use the default time zone and
            // are not zero-padded, and the string is only compared for equality.
            return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        }
    }
}
