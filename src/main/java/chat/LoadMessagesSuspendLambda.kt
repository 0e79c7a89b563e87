/*
 * Queries history messages on the IO dispatcher into a fresh list, then passes that list to
 * addMessages, also on IO.
 */
package chat

import com.quadalio.aihomework.core.message.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TextChatViewModel.loadMessages() {
    val itemList = ArrayList<Message>()
    itemList.addAll(withContext(Dispatchers.IO) {
        queryHistoryMessages()
    })
    withContext(Dispatchers.IO) {
        addMessages(itemList)
    }
}
