/*
 * Immutable holder of one scene's details, with grade-period strings and a list of Template
 * entries.
 */
package com.quadalio.aihomework.data.network.model

data class SceneInfoResponse(
    val sceneId: Int,
    val sceneName: String,
    val contentMode: Int,
    val ask: String,
    val reply: String,
    val desc: String,
    val gradePeriodList: List<String>,
    val templateList: List<Template>
)
