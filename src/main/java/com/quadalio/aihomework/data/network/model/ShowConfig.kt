package com.quadalio.aihomework.data.network.model

/** How often one user may see a placement activity: per day and over the whole life. */
data class ShowConfig(
    val userDayShowCnt: Int = 0,
    val userLifeShowCnt: Int = 0,
)
