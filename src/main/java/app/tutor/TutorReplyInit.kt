package app.tutor

import base.AppGlobals
import com.quadalio.aihomework.ui.tutor.TutorReplyDataNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.LogUtil2
import outline.LogConcat
import app.hybrid.StringFormatter
import java.util.ArrayList

/**
 * Seeds replyData from the stored record; if none is stored, or it fails to parse, keeps an empty
 * reply and adds the welcome item.
 */
internal suspend fun TutorPlaybackHelper.tutorReplyInit() {
    var replyDataBase = TutorReplyDataNew(this.replyId, 10, this.askText, 0, ArrayList(), false)
    var cachedReplyData: TutorReplyDataNew? = replyDataBase
    val cachedReplyDataRaw = kv.getString(welcomeImageText, "")
    LogConcat.logWithString("getReplyDataFromRecord# str=", cachedReplyDataRaw, getLogTag())

    if (!cachedReplyDataRaw.isNullOrEmpty()) {
        runCatching {
            // A parse failure leaves cachedReplyData as the empty base object, so replyData is
            // never left unset by bad JSON.
            cachedReplyData = AppGlobals.getGson().fromJson(cachedReplyDataRaw, TutorReplyDataNew::class.java)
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

    // The player start runs on Main only after replyData is assigned.
    withContext(Dispatchers.Main) {
        this@app.tutor.TutorPlayerStartLambda()
    }
}
