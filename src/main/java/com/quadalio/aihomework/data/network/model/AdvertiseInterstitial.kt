/*
 * Holds the interstitial ad settings; every property is mutable and has a default, and
 * placementList is nullable though it starts non-null.
 */
package com.quadalio.aihomework.data.network.model

data class AdvertiseInterstitial(

    var interstitialSwitch: Int = 0,

    var startCnt: Int = 0,

    var maxCnt: Int = 0,

    var intervalCnt: Int = 0,

    var placementId: String = "",

    var placementList: PlacementList? = PlacementList()
)
