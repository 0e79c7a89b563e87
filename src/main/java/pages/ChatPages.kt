package pages

/** The chat page: free questions. */
object ChatPage {
    const val pageFrom = "chat"
}

/** The solve page (scene 103): a photographed question answered step by step. */
object SolveChatPage {
    const val pageFrom = "solve"
    const val sceneId = "103"
}
