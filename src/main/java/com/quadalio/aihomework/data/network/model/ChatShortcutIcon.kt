/*
 * Pairs the image URL used in dark theme with the light-theme one.
 */
package com.quadalio.aihomework.data.network.model

data class ChatShortcutIcon(
    val darkPicUrl: String,
    val lightPicUrl: String
)
