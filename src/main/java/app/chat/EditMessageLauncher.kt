package app.chat

import app.chat.LogUtil2
import com.quadalio.aihomework.ui.MainActivity

/**
 * Opens the message editor over the chat (EditMessageDialogTask's overlay) for the message
 * [replyMessageId]. The overlay's view (EditMsgView) is not in the tree yet, so the request is only
 * logged until it comes.
 */
fun MainActivity.launchEditMessage(
    content: String, graphDesc: String, isReeditReply: Int, replyMessageId: String, category: Int, msgType: Int
) {
    LogUtil2.log("EditMessage", "edit $replyMessageId ($category/$msgType, reedit $isReeditReply): ${content.length} chars, $graphDesc")
}
