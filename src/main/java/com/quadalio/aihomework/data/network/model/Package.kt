package com.quadalio.aihomework.data.network.model

/**
 * A subscription package as offered: prices are in cents, firstPrice for the first period.
 */
data class Package(
    val id: String = "",
    val firstPrice: Long = 0,
    val salePrice: Long = 0,
)
