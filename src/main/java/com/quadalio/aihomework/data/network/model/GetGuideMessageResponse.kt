package com.quadalio.aihomework.data.network.model

/**
 * One guide block of the chat page. A guide item shows its intro text; other items show their
 * describe scene and the rest of the scenes as example questions.
 */
data class GetGuideMessageResponse(
    val id: Int = 0,
    val isGuide: Boolean = false,
    val title: String = "",
    val sceneList: List<Scene> = emptyList(),
) {
    data class Scene(
        val sceneId: Int = 0,
        val ask: String = "",
        val reply: String = "",
        val describe: Boolean = false,
        val sceneName: String = "",
    )
}
