/*
 * Restores replyData from the kv store under the welcomeImageText key that saveReply writes, and
 * falls back to a fresh record with a welcome item when nothing is stored or parsing throws. After
 * replyData is set, TutorPlayerStartLambda runs on the main dispatcher.
 */
package app.tutor

import app.core.ServiceLocator
import com.quadalio.aihomework.ui.tutor.TutorReplyDataNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.LogUtil2
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.hybrid.StringFormatter
import java.util.ArrayList

internal suspend fun BaseTutorViewModel.tutorReplyInit() {
    var replyDataBase = TutorReplyDataNew(this.replyMsgId, 10, this.questionText, 0, ArrayList(), false)
    var cachedReplyData: TutorReplyDataNew? = replyDataBase
    val cachedReplyDataRaw = kv.getString(welcomeImageText, "")
    KeyboardLogUtil.logWithString("getReplyDataFromRecord# str=", cachedReplyDataRaw, getLogTag())

    if (!cachedReplyDataRaw.isNullOrEmpty()) {
        runCatching {
            cachedReplyData = ServiceLocator.gson.fromJson(cachedReplyDataRaw, TutorReplyDataNew::class.java)
        }.onFailure {
            addWelcomeItem(replyDataBase)
            StringFormatter.logJoined("getReplyDataFromRecord error ", it.message, " \n ", it.printStackTrace(), getLogTag())
        }
    } else {
        addWelcomeItem(replyDataBase)
    }

    LogUtil2.log(getLogTag(), "getReplyDataFromRecord# result=$cachedReplyData")
    replyData = cachedReplyData
    LogUtil2.log(getLogTag(), "init# replyData=$replyData")

    // Runs only after replyData is assigned.
    withContext(Dispatchers.Main, TutorPlayerStartLambda(this, null) as suspend CoroutineScope.() -> Unit)
}
