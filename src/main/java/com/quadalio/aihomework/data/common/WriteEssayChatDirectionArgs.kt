package com.quadalio.aihomework.data.common

import java.io.Serializable

/**
 * Opens the essay chat: a new session when [isCreateNew], else the session [localId]. A new one writes
 * a [type] ("essay", "outline", or "outlineToEssay" from the outline message [localId]) to the
 * [requirement], citing sources when [citation], following [outlineContent].
 */
data class WriteEssayChatDirectionArgs(
    val isCreateNew: Boolean = true,
    val localId: String = "",
    val type: String = "essay",
    val requirement: String = "",
    val citation: Boolean = false,
    val outlineContent: String = "",
    val chaseMsgId: String = "",
    val category: Int = 0,
    val chaseType: Int = 0,
) : Serializable
