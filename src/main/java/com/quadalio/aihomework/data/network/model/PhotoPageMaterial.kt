/*
 * Photo-page material: light and dark image URLs, a type string and a jump.
 */
package com.quadalio.aihomework.data.network.model

data class PhotoPageMaterial(
    val darkPicUrl: String,
    val jumpType: Int,
    val jumpUrl: String,
    val lightPicUrl: String,
    val type: String
)
