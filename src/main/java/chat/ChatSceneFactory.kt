package chat

/**
 * The scene of a chat screen of one kind ([kind] 2 the text chat, 3 translate, 4 the single
 * question): the scene code its asks are sent under and the page name the chat page and the
 * statistics are told.
 */
class ChatSceneFactory(private val kind: Int, private val variant: Int) {
    fun sceneCode(): String = when (kind) {
        2 -> "119"
        3 -> "121"
        else -> "120"
    }

    fun pageFrom(): String = when (kind) {
        2 -> "singleMainPage"
        3 -> "singleTranslatePage"
        else -> "singleQuestionPage"
    }

    fun chatPageFrom(): String = pageFrom()
}
