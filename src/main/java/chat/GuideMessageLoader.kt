/*
 * Builds the opening chat messages from the cached guide, one per cached entry: guide entries
 * become plain text and the rest become example cards, with guides placed first. It returns an
 * empty list when the cache gives nothing.
 */
package chat

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

class GuideMessageLoader(val source: TextChatViewModel) {
    suspend operator fun invoke(): List<Message> {
        val data = GuideCache.getGuide() ?: return emptyList()
        val guides = data.map {
            // Type 1 for guides and -1000 for the rest also drives the final sort.
            val type = if (it.isGuide) 1 else -1000
            val msg = if (it.isGuide) {
                // A guide's text is the reply of its first scene with an empty ask; an entry
                // without such a scene yields an empty string.
                it.sceneList.firstOrNull { scene -> scene.ask.isEmpty() }?.reply ?: ""
            } else {
                // Other entries take their title from the first describing scene, and every
                // non-describing scene becomes an example item.
                it.sceneList.firstOrNull { scene -> scene.describe }?.sceneName ?: ""
            }
            val content = if (it.isGuide) {
                MessageContent.TextMessageContent(msg)
            } else {
                MessageContent.ChatPageExampleMessageContent(
                    msg,
                    it.sceneList.filter { scene ->
                        !scene.describe
                    }.map { scene ->
                        MessageContent.ChatPageExampleMessageContent.ExampleItem(
                            scene.ask,
                            scene.ask,
                            scene.reply,
                        )
                    })
            }
            Message.newInstance(
                type,
                content,
                -110,
                "91",
                source.chatFrom,
                1,
                1,
                -1,
            )
        }
        // Descending type puts each guide (1) ahead of each example card (-1000).
        return guides.sortedByDescending { it.type }
    }
}
