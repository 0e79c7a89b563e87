/*
 * Holds six integer VIP configuration values, each defaulting to zero when the caller omits it.
 */
package com.quadalio.aihomework.data.network.model

data class VipContent(
    val content: String = "",
    val icon: String = "",
)
