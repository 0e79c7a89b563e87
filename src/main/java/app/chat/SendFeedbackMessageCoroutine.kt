/*
 * Sends user feedback either as a regeneration of the answer or as a new input message, as
 * shouldShowNewMessage decides.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message

import org.json.JSONObject

// 发送用户反馈
internal suspend fun BaseChatViewModel.sendFeedbackMessage(
    feedbackMsg: Message,
    questionText: String,
    localInfo: JSONObject
) {
    // Both branches add keys to the caller's localInfo object itself before passing it on.
    if (shouldShowNewMessage(feedbackMsg)) {
        localInfo.put("resendType", 1)
        localInfo.put("sendFake", 0)
        checkAndRegenerate(localInfo, questionText)
    } else {
        localInfo.put("text", questionText)
        localInfo.put("isFeedbackMsg", 1)
        handleSendInputText(localInfo)
    }
}
