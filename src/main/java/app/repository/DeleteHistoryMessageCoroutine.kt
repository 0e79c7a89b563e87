/*
 * Sends only the request's sceneId and lastMsgId to businessService to delete message history.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest

suspend fun NetworkRepository.deleteHistoryMessage(data: DeleteMessageHistoryRequest) =
    businessService.deleteHistoryMessage(data.sceneId, data.lastMsgId)
