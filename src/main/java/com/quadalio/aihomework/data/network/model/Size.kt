package com.quadalio.aihomework.data.network.model

/** Width and height of an icon, in dp. */
data class Size(
    val width: Int = 0,
    val height: Int = 0,
)
