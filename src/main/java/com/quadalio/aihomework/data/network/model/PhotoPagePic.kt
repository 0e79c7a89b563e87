/*
 * Photo-page picture given as a light and a dark image URL.
 */
package com.quadalio.aihomework.data.network.model

data class PhotoPagePic(
    val darkPicUrl: String,
    val lightPicUrl: String
)
