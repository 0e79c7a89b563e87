/*
 * Builds the question and answer message pair for a whole-page result and inserts it into the main
 * chat. The answer carries a WholePageContent keyed by showData.pageOcrId, so that id should
 * already be set. Its localId becomes query, and the same content is stored on args.wholePageCard.
 * History is saved only when the app config says so. A guidance item is then inserted into the
 * chat.
 */
package ixmerio

import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.ChatGuidanceHelper
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.delay

internal suspend fun IxmeRioViewModel.insertMainCard(
    imgUrl: String,
    imgPath: String,
    fromHistory: Boolean, status: Int
) {
    val imgContent = MessageContent.ImageMessageContent(imgUrl)
    // Logged-in users are identified by uid, and others fall back to the ad id.
    val userIdStr =
        if (UserManager.isLogin()) UserManager.getUidString() else CuuidHelper.getAdId()
    val toAskMessage = Message.newInstance(
        2,
        imgContent,
        212,
        userIdStr,
        "91",
        1,
        1,
        -1,
        1
    )
    delay(5)

    val bean = MessageContent.WholePageContent(pageOcrId = showData.pageOcrId, originUrl = imgUrl)
    val toAnswerMessage = bean.let {
        Message.newInstance(
            11,
            it,
            112,
            "91",
            userIdStr,
            1,
            1,
            -1,
            0
        )
    }
    // query holds the answer message's local id, so later work can look up the inserted card.
    query = toAnswerMessage.localId
    KeyboardLogUtil.log(TAG, "insertmaincard messageLocaleId :$query")
    args.wholePageCard.wholePageContent = bean
    // No history is saved when initConfig is null or homepageType is 0.
    AppPreferences.initConfig?.let {
        if (it.homepageType != 0)
            saveHistory()
    }
    // When there is no main chat manager, nothing is inserted, but query, the card content and
    // history have already been set.
    MessageManageFactory.getMainChatMessageManager()?.let { mainChatMessageManager ->
        runCatching {
            // The ask message goes before the answer in a single call.
            mainChatMessageManager.addMessages(
                arrayListOf(
                    toAskMessage,
                    toAnswerMessage
                ), -1, true
            )
            if (!fromHistory) {
                delay(5)
            }
            ChatGuidanceHelper.insertFloatCaptureGuidance(
                mainChatMessageManager,
                if (status == 2) 6 else 2
            )
        }.onFailure {
            KeyboardLogUtil.log(TAG, "insertmaincard error :${it.message}")
        }

    }
}
