package com.quadalio.aihomework.data.network.model

/** Show limits of the home pop-up on a cold start. */
data class HomeAlter(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
)
