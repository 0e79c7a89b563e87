package pages

/** The chat page: free questions (the Chat tab's page name). */
object ChatPage {
    const val pageFrom = "mainPage"
}

/** The solve page (scene 103): a photographed question answered step by step; its page name is the single question chat's. */
object SolveChatPage {
    const val pageFrom = "singleQuestionPage"
    const val sceneId = "103"
}
