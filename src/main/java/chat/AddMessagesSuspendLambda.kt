/*
 * Forwards the given messages to the view model's message manager with fixed arguments.
 */
package chat

import com.quadalio.aihomework.core.message.Message

suspend fun TextChatViewModel.addMessages(itemList: List<Message>) {
    messageManager.addMessages(itemList, -1, false, true)
}
