/*
 * Pairs an ad id, which defaults to empty, with a price that is required.
 */
package com.quadalio.aihomework.data.network.model

data class AdPriceInfo(
    var id: String = "",
    var price: Double,
)
