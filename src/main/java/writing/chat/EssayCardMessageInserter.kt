/*
 * Builds an essay chat card from the text of the view model's first listed message, then adds two
 * messages carrying that card in one call after a short suspension. Both are tied to the given
 * message's server id and use status and category values chosen by the view model's type.
 */
package writing.chat

import app.user.UserManager
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.CuuidHelper
import com.syronix.baseutil.BaseUtilConfig

suspend fun EssayCardMessageInserter(
    vm: WriteEssayOrOutlineChatViewModel,
    message: Message,
    messageManager: MessageManager
) {
    val mUid = UserManager.uidString.ifBlank { CuuidHelper.getAdId() }
    // The first message in the view model's list must exist and hold text content; otherwise this
    // cast throws.
    val text = (vm.messageManager.messageList.firstOrNull()?.content as MessageContent.TextMessageContent).text
    val card = MessageContent.EssayChatCard(vm.type, text)
    // All three maps fall back to the "essay" values for an unknown type; for example, "outline"
    // gives -213, -113 and -8003.
    val cardStatusOnCreate = when (vm.type) {
        "essay" -> -212
        "outline" -> -213
        "outlineToEssay" -> -214
        else -> -212
    }
    val cardStatusOnFinish = when (vm.type) {
        "essay" -> -112
        "outline" -> -113
        "outlineToEssay" -> -114
        else -> -112
    }
    val category = when (vm.type) {
        "essay" -> -8002
        "outline" -> -8003
        "outlineToEssay" -> -8004
        else -> -8002
    }
    val createCardMessage = Message.newInstance(
        category,
        card,
        cardStatusOnCreate,
        mUid,
        "91",
        1,
        1,
        -1,
        1,
        message.svrId
    )
    BaseUtilConfig.sleepSuspend(5L)
    // The creation message goes first in the list; the finished one swaps the mUid and "91"
    // arguments and alone carries extra data built from sceneId.
    messageManager.addMessages(
        listOf(
            createCardMessage,
            Message.newInstance(
                category,
                card,
                cardStatusOnFinish,
                "91",
                mUid,
                1,
                1,
                -1,
                0,
                message.svrId,
                vm.buildExtra(vm.sceneId)
            )
        ),
        -1,
        true
    )
}
