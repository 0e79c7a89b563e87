/*
 * Holds a shortcut background's two color strings, one dark and one light.
 */
package com.quadalio.aihomework.data.network.model

data class ChatShortcutBackground(
    val darkColor: String,
    val lightColor: String,
)
