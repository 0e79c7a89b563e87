package com.quadalio.aihomework.utils

/**
 * What a resource position has shown, kept as JSON per position type: the day of the year, the
 * shows of that day for the cold-start dialog, the hot-start dialog and the chat banner, and each
 * activity's own counts by its id.
 */
data class ResPosShowData(
    var day: Int,
    var showNumInDay4Cold: Int,
    var showNumInDay4Hot: Int,
    var showNumInDay4Banner: Int,
    var map: HashMap<Int, ShowLimitData>
)

/** One activity's shows: the day of the year of its last show, its shows that day and in all. */
data class ShowLimitData(
    var day: Int,
    var showNumInDay: Int,
    var showNum: Int
)
