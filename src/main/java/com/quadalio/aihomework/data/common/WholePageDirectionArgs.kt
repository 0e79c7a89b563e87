package com.quadalio.aihomework.data.common

import java.io.Serializable

/**
 * The whole-page card a whole-page search opens with: the page image, the chat message content it
 * came from and that message's local id. Empty when the search starts from a new photo.
 */
data class WholePageDirectionArgs(
    val imagePath: String = "",
    var wholePageContent: Serializable? = null,
    val localId: String = "",
    val from: Int = 0
) : Serializable
