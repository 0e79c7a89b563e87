/*
 * Holds a shortcut's message URL, together with a jump type and a jump URL.
 */
package com.quadalio.aihomework.data.network.model

data class ChatShortcutContent(
    val i18nMsgUrl: String,
    val jumpType: Int,
    val jumpUrl: String,
)
