package com.quadalio.aihomework.data.common

import java.io.Serializable

/** Opens the essay chat: a new session when [isCreateNew], else the session [localId]. */
data class WriteEssayChatDirectionArgs(
    val isCreateNew: Boolean = true,
    val localId: String = ""
) : Serializable
