package chat

import com.quadalio.aihomework.data.common.PhotoChatAskArgs

/**
 * askArgs is null when there is no pending question, and view models must handle that case.
 */
data class SingleQuestionChatFragmentArgs(val sessionId: String, val sessionType: Int, val fromHistory: Boolean, val askArgs: PhotoChatAskArgs?)
