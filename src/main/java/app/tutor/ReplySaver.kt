/*
 * Serializes replyData with Gson and stores it under the welcomeImageText key that tutorReplyInit
 * reads; blank or failed serialization stores nothing.
 */
package app.tutor

import app.core.ServiceLocator
import app.chat.LogUtil2

internal suspend fun BaseTutorViewModel.saveReply() {
    replyData?.let { data ->
        val recordStr = runCatching { ServiceLocator.gson.toJson(data) }.getOrDefault("")
        if (recordStr.isNotBlank()) {
            kv.putString(this.welcomeImageText, recordStr)
        }

        LogUtil2.log(getLogTag(), "saveReplyData# recordStr=$recordStr")
    }
}
