package app.repository

/** 聊天消息确认上报 */
suspend fun NetworkRepository.chatAck(params: Map<String, Any>) =
    businessService.chatAck(params)
