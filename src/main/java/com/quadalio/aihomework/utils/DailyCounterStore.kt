package com.quadalio.aihomework.utils

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import java.util.Calendar

object DailyCounterStore : MMKVOwner {
  private var dayOfYear by mmkvInt(1)
  var totalCountAtDay by mmkvInt(0)
  private var singleSearchCountAdDay by mmkvInt(0)
  private var showFakeCountLimitSubscribeCountAdDay by mmkvInt(0)

  /**
   * Returns false on the first call of a new day after resetting all counters; DAY_OF_YEAR ignores
   * the year, so the same day a year later counts as same day.
   */
  fun checkAndResetDaily(): Boolean {
    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    val isSameDay = (today == dayOfYear)
    if (!isSameDay) {
      dayOfYear = today
      totalCountAtDay = 0
      singleSearchCountAdDay = 0
      showFakeCountLimitSubscribeCountAdDay = 0
    }
    return isSameDay
  }
}
