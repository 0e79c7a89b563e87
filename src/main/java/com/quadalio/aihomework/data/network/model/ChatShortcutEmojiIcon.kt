/*
 * Holds an emoji icon's dark and light image URLs, plus its position and size.
 */
package com.quadalio.aihomework.data.network.model

data class ChatShortcutEmojiIcon(
    val darkPicUrl: String,
    val lightPicUrl: String,
    val position: Int,
    val size: Size
)
