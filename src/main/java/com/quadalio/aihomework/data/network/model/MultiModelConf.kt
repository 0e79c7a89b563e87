/*
 * Groups two nullable lists of ModelScene, one for chat, one for questions.
 */
package com.quadalio.aihomework.data.network.model

data class MultiModelConf(
    var sceneChat: List<ModelScene>?,
    var sceneQuestion: List<ModelScene>?
)
