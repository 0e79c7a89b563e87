/*
 * Replaces the current message's content with a web summary card and saves it to the database;
 * message must be non-null.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

internal suspend fun webCardUpdateContinuation(chatViewModel: WebSummaryViewModel, webCard: MessageContent.WebSummaryCard) =
    chatViewModel.getMessageManager().updateMessageContent(chatViewModel.message!!, webCard, saveToDb = true)
