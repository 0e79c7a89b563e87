package com.quadalio.aihomework.utils

import chatlist.ChatRequestState

/** A new answer is not asked for while the last one is still coming. */
object ReplyGuard {
    fun isBusy(): Boolean = ChatRequestState.pending
}
