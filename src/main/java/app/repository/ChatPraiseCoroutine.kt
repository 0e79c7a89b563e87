/*
 * Suspending extension that passes the chat id and praise value unchanged to businessService.
 */
package app.repository

suspend fun NetworkRepository.chatPraise(chatId: String, praise: Int) =
    businessService.chatPraise(chatId, praise)
