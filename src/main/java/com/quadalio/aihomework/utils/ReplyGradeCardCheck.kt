/*
 * After a reply, decides which chat guidance to add for the message with the given local id,
 * working on the IO dispatcher. It takes the newest message with that id and goes on only if its
 * error is 0. It then resolves the user's ask message: the message itself if it is the user's own,
 * otherwise the ask it replies to. For an ask of type 2 in scene "91" it refreshes guidance. It
 * then counts the reply and inserts at most one guidance: capture guidance for ask sources 2 and
 * 4, or grade selection when the config enables it.
 */
package com.quadalio.aihomework.utils

import app.dialogs.SelectGradeUtils
import app.launch.AppPreferences
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun replyGradeCardCheck(
    messageManager: MessageManager,
    localMessageId: String
) {
    withContext(Dispatchers.IO) {
        // Searching the reversed list makes the newest message win when several share a localId.
        messageManager.messageList.reversed()
            .firstOrNull { it.localId == localMessageId }?.let {
                if (it.error == 0) {
                    val message = if (it.isMine == 1) {
                        it
                    } else {
                        // May return null, and then nothing below runs.
                        messageManager.findAskMessageByReplyMessageLocalId(it.localId)
                    }
                    if (message != null) {
                        if (message.type == 2) {
                            if (messageManager.sceneId == "91") {
                                ChatGuidanceHelper.update()
                            }
                        }

                        // True when the last message is an incoming grade-selection card, meaning
                        // a grade prompt is already on screen.
                        val isShowableGradeDlg = messageManager.getLastMessage()?.isMine == 0 && messageManager.getLastMessage()?.content is MessageContent.SelectGradeCard
                        // The reply count grows only while no grade dialog has been shown and no
                        // grade card is showing.
                        if (!SelectGradeUtils.hasShownGradeDialog && !isShowableGradeDlg) {
                            ChatGuidanceHelper.chatReplyCountInc()
                        }
                        // A common-question card with reading-guide data suppresses both guidance
                        // inserts below.
                        if ((it.content as? MessageContent.CommonQuestionCard)?.readingGuideData != null) {
                            // do nothing
                        } else if (listOf(2, 4).contains(message.askContentFrom)) {
                            ChatGuidanceHelper.insertFloatCaptureGuidance(
                                messageManager,
                                message.askContentFrom,
                            )
                        } else if (AppPreferences.initConfig?.chatPopGradeCount ?: 0 > 0) {
                            if (ChatGuidanceHelper.canAddSelectGradeGuide("", false)) {
                                ChatGuidanceHelper.insertSelectGradeGuidance(true, messageManager)
                            }
                        }
                    }
                }
            }
    }
}
