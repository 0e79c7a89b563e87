package com.quadalio.aihomework.data.network.model

import java.io.Serializable

/**
 * The steps of an answer that the user can ask about one by one.
 */
data class StepQClickAcceptData(
    val steps: List<Step> = emptyList(),
) : Serializable {
    data class Step(
        var index: Int = 0,
        var title: String = "",
        var content: String = "",
    ) : Serializable
}
