package pages

/** The chat page (scene 91): free questions. */
object ChatPage {
    const val pageFrom = "chat"
    const val sceneId = "91"
}

/** The solve page (scene 103): a photographed question answered step by step. */
object SolveChatPage {
    const val pageFrom = "solve"
    const val sceneId = "103"
}
