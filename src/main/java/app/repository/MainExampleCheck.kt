package app.repository

import app.chat.LogUtil2

suspend fun DbRepository.hasMainExampleMessages(uid: String): Boolean {
    return try {
        // Message categories that are queried for the user
        val allMessages = messageDao.queryMessagesByCategoryIgnoreExpired(uid, listOf(-100, -119))
        // Message types that count as main example messages
        val exampleTypes = listOf(1, -1000, -1001, -1002)
        // True only if the user has a message in category -100 or -119 whose type is one of these
        // four values.
        val filtered = allMessages.filter { it.type in exampleTypes }
        filtered.isNotEmpty()
    } catch (t: Throwable) {
        LogUtil2.f("DbRepository", "hasMainExampleMessages.error, ${t.message}")
        // Any query failure is logged and treated as having no example messages.
        false
    }
}
