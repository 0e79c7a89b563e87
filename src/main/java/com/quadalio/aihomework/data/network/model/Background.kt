/*
 * Holds dark and light picture URLs with a frame value and frame color.
 */
package com.quadalio.aihomework.data.network.model

data class Background(
    val darkPicUrl: String,
    val frame: Int,
    val frameColor: String,
    val lightPicUrl: String
)
