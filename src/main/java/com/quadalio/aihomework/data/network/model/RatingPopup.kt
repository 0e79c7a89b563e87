/*
 * Holds two Int settings; when omitted, open is 0 and freq is 8.
 */
package com.quadalio.aihomework.data.network.model

data class RatingPopup(
    val open : Int = 0,
    val freq : Int = 8
)
