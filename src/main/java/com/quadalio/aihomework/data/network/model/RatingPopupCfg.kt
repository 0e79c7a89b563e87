/*
 * Holds six rating popup counters and limits; every field is a nullable, mutable Int with no
 * default, so callers must handle null.
 */
package com.quadalio.aihomework.data.network.model

data class RatingPopupCfg(
    var maxAppearancesToday: Int?,
    var maxAppearancesTotal: Int?,
    var popupIntervalDays: Int?,
    var queryCntToday: Int?,
    var vipStatus: Int?,
    var watchedAdToday: Int?
)
