/*
 * Carries the last message id and the scene id for a message-history delete request.
 */
package com.quadalio.aihomework.data.network.model

data class DeleteMessageHistoryRequest(
    val lastMsgId: String,
    val sceneId: Int,
)
