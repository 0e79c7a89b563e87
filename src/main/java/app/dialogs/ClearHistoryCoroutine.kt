/*
 * Each branch picks the user id (the uid when logged in, otherwise CuuidHelper.getAdId), finds a
 * message that has a server id, launches the server delete on the caller's scope, then clears the
 * matching in-memory message manager. The from != 3 branch also wipes the local message table
 * afterwards; the other branch returns before that wipe.
 */
package app.dialogs

import chat.TextChatViewModel
import app.core.ServiceLocator
import app.user.UserManager
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears chat history on the server, in memory and in the local database; a dialog opened from 3 targets
 * the answer page session.
 */
class ClearHistoryCoroutine(val surveyEntry : ClearHistoryDialog) {
		/**
		 * The server delete is launched on u and not awaited, so local clearing goes ahead without
		 * waiting for it or depending on its result.
		 */
		suspend fun run(u : CoroutineScope) {
			// 清除答疑首页的消息记录
			if (surveyEntry.from != 3) {
				val userId = if (UserManager.isLogin()) {
					UserManager.getUidString()
				} else {
					CuuidHelper.getAdId()
				}
				
				// Only the newest message of the conversation keyed by "91" is used, and its svrId
				// anchors the server-side delete; no such message or a blank svrId skips the
				// network call.
				val message = ServiceLocator.dbRepository().queryLatestMessage(userId, "91")
				if (message != null && message.svrId.isNotBlank()) {
					// The peer is whichever side is not the user: receiver when isMine is 1,
					// otherwise sender; toInt throws if that field is not numeric.
					val senderId = (if (message.isMine == 1) message.receiver else message.sender).toInt()
					val request = DeleteMessageHistoryRequest(message.svrId, senderId)
					u.launch {
						ServiceLocator.apiServices.deleteMessageHistory(request)
					}
				}
				val todayChatManager = MessageManageFactory.getMainChatMessageManager()
				todayChatManager?.clearAllMessages(true)
			}
			//清除答题页消息记录
			else {
				val userId = if (UserManager.isLogin()) {
					UserManager.getUidString()
				} else {
					CuuidHelper.getAdId()
				}
				val sessionId = TextChatViewModel.sessionIdKey
				val allMessages = ServiceLocator.dbRepository().queryMessages(userId, sessionId)
				// The first message in query order with a non-empty svrId is used; a null list or
				// no match skips the server call.
				val message = allMessages?.find { msg -> msg.svrId.isNotEmpty() }
				if (message != null && message.svrId.isNotBlank()) {
					val senderId = "119".toInt()
					val request = DeleteMessageHistoryRequest(message.svrId, senderId)
					u.launch {
						ServiceLocator.apiServices.deleteMessageHistory(request)
					}
				}
				val currentChatManager = MessageManageFactory.getManager(TextChatViewModel.sessionIdKey)
				currentChatManager?.clearCurrentSessionMessages(true)
				// Returning here skips the deleteAllMessages call below, so only the from != 3
				// path reaches it.
				return
			}
			ServiceLocator.dbRepository().deleteAllMessages()
		}
}
