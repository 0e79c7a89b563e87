/*
 * Confirms the web-summary card for the view model's task, either by loading a stored card or by
 * building and inserting a new one. It then raises the fishbone priority and emits the card to the
 * chat. Chat type -11000 or -12000 and message type -107 or -108 are chosen by whether
 * directionArgs.type is 1. A stored card also reloads history and copies its docId, title and url
 * back into directionArgs. A new card starts a summary-state query instead. State changes and the
 * done event run on the main dispatcher.
 */
package app.chat

import app.command.ChatFragmentAction
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import app.chat.LogUtil2
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmSummaryCardJob(private val viewModel: WebSummaryViewModel) {
    suspend fun run() {
        // Only the first match is used; an empty result leads to the branch that builds the card
        // locally.
        val summaryCardMessages = viewModel.dbRepository.queryMessages(if (viewModel.directionArgs?.type == 1) -11000 else -12000, viewModel.userId, viewModel.taskId)
        viewModel.message = summaryCardMessages.firstOrNull()

        LogUtil2.f("WebSummaryViewModel","confirmSummaryCard taskId=${viewModel.taskId}, summaryCardMessage=${viewModel.message}")
        if (viewModel.message != null) {
            // update history messages
            viewModel.messageManager.let {
                val historyMessages = it.fetchMessageList(50)
                it.addMessages(historyMessages)
            }
            // The cast assumes a message found under these chat types holds a WebSummaryCard; any
            // other content throws here.
            val content = viewModel.message?.content as MessageContent.WebSummaryCard
            viewModel.directionArgs?.docId = content.docId
            viewModel.directionArgs?.title = content.websiteTitle
            viewModel.directionArgs?.url = content.url
            withContext(Dispatchers.Main) {
                viewModel.setDefaultState(ChatFeedbackStatus.STATUS_WEB_SUMMARY_CARD)
            }
        } else {
            // No card message in the local db yet: build one locally
            LogUtil2.f("WebSummaryViewModel", "createSummaryCard taskId=${viewModel.taskId}")
            val chatType = if (viewModel.directionArgs?.type == 1) -11000 else -12000
            val messageType =
                if (viewModel.directionArgs?.type == 1) -107 else -108
            val messageContent = MessageContent.WebSummaryCard(
                viewModel.directionArgs?.url ?: "",
                viewModel.directionArgs?.title ?: "",
                viewModel.directionArgs?.title ?: "",
                0, "", "", emptyList(),
                viewModel.taskId,
                ""
            )
            viewModel.message = Message.newInstance(
                chatType,
                messageContent,
                messageType,
                viewModel.taskId,
                viewModel.userId,
                0, 0, 1000
            )
            // The message was assigned on the line above, so the non-null assertion holds at this
            // point.
            viewModel.messageManager.addMessage(viewModel.message!!, 0, true)
            viewModel.querySummaryState()
            StuckPointUtils.showStuckTip(7)
        }

        // 以下逻辑处理Fishbone状态
        withContext(Dispatchers.Main) {
            viewModel.fishBoneStatus?.priority = FishBoneStatus.FISH_BONE_SUMMARY_CARD_SHOWING.priority
        }

        viewModel.message?.let { message ->
            val content = (message.content as MessageContent.WebSummaryCard)
            viewModel.emitEvent(ChatFragmentAction(message))
            // A summaryStatus of -1 is handled as finished: the docId goes into the manager's
            // extra params and a done state is emitted.
            if (content.summaryStatus == -1) {
                viewModel.messageManager.extraParams["docId"] = content.docId
                withContext(Dispatchers.Main) {
                    viewModel.emitEvent(WebSummaryDoneAction(WebSummaryTaskState.STATE_DONE))
                }
            }
        }
    }
}
