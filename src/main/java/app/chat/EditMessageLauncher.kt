package app.chat

import com.quadalio.aihomework.ui.MainActivity

/**
 * Opens the message editor over the chat (EditMessageDialogTask's overlay) for the ask of the reply
 * [replyMessageId], on the chat screen shown: the main activity's own or the home screen's Chat tab.
 */
fun MainActivity.launchEditMessage(
    content: String, graphDesc: String, isReeditReply: Int, replyMessageId: String, category: Int, msgType: Int
) {
    val chat = currentFragment() as? BaseChatFragment<*> ?: homeFragment()?.getCurrentFragment() as? BaseChatFragment<*> ?: return
    EditMessageDialogTask(this, content, graphDesc, category, chat.getChatSession(), replyMessageId, msgType, isReeditReply).run()
}
