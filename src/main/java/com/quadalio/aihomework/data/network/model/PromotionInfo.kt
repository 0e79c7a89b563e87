/*
 * Carries a promotion's user type, title and countdown, each with a default.
 */
package com.quadalio.aihomework.data.network.model

data class PromotionInfo(
    val userType: Int = 0,

    val promotionTitle: String = "",

    val countdown: Int = 0
)
