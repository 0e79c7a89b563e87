/*
 * Holds launch ad settings in mutable fields, each with a default, so it can be built with no
 * arguments and placementList starts as a non-null PlacementList.
 */
package com.quadalio.aihomework.data.network.model

data class AdvertiseLaunch(
    var startDay: Int = 0,
    var showTimes: Int = 0,
    var intervalTime: Int = 0,
    var startTimeout: Int = 0,
    var coldStartSwitch: Int = 0,
    var hotStartSwitch: Int = 0,
    var coldPlacementId: String = "",
    var hotPlacementId: String = "",
    var placementList: PlacementList? = PlacementList()
)
