/*
 * Groups ad placements into tiers, both as plain ids and as price info entries.
 */
package com.quadalio.aihomework.data.network.model

/**
 * Every list starts empty but is nullable and can be replaced.
 */
data class PlacementList(
    var superHighAdPlacementIds: ArrayList<String>? = arrayListOf(),
    var highAdPlacementIds: ArrayList<String>? = arrayListOf(),
    var noBidFloorPlacementIds: ArrayList<String>? = arrayListOf(),
    var highAdPlacements: ArrayList<AdPriceInfo>? = arrayListOf(),
    var noBidFloorPlacements: ArrayList<AdPriceInfo>? = arrayListOf()
)
