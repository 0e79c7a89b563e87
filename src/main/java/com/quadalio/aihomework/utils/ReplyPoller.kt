package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import chatlist.ChatRequestState
import com.quadalio.aihomework.core.message.MessageManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Watches a reply until it has finished (or failed), then clears [ChatRequestState.pending]. */
object ReplyPoller {
    private var job: Job? = null

    fun poll(manager: MessageManager, replyLocalId: String) {
        job?.cancel()
        job = ServiceLocator.appScope.launch {
            val until = System.currentTimeMillis() + 60_000L
            while (System.currentTimeMillis() < until) {
                val last = manager.getLastMessage()
                val reply = manager.findMessageByLocalId(replyLocalId)
                val done = (reply == null || reply.segment == -1) && (last == null || last.isMine == 1 || last.segment == -1)
                if (done) break
                delay(200)
            }
            ChatRequestState.pending = false
        }
    }
}
