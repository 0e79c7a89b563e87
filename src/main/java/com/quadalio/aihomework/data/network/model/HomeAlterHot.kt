package com.quadalio.aihomework.data.network.model

/** Show limits of the home pop-up on a hot start. */
data class HomeAlterHot(
    val isOpen: Int = 0,
    val maxDayCnt: Int = 0,
)
