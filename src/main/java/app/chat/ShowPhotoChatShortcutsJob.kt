package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import chat.ChatViewModel

class ShowPhotoChatShortcutsJob(
    private val visible: Boolean,
    private val top: Int,
    private val bottom: Int,
    private val owner: ChatViewModel,
) {
    suspend fun run() {
        // Shortcut state is computed off the main thread, then the list is refreshed on Main.
        withContext(Dispatchers.IO) {
            // the chat's banner activities (position [top], the activity [bottom] when [visible] is a preview's)
            LoadActivitiesLambda(visible, top, bottom)()
            // the chat's shortcut list with its ad placements
            ChatViewModel.fetchShortcutList(owner)
        }
        withContext(Dispatchers.Main) {
            owner.refreshPhotoChatShortcuts()
        }
    }
}
