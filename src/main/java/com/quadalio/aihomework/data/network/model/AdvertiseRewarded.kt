/*
 * Holds rewarded ad counters, a switch and placement data; placementList defaults to a non-null
 * PlacementList.
 */
package com.quadalio.aihomework.data.network.model

data class AdvertiseRewarded(
    var rewardedSwitch: Int = 0,
    var intervalCnt: Int = 0,
    var maxCnt: Int = 0,
    var startCnt: Int = 0,
    var placementId: String = "",
    var placementList: PlacementList? = PlacementList()
)
