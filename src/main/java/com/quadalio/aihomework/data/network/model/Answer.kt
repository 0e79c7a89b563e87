/*
 * Immutable answer payload carrying several text forms of one answer, each optional.
 */
package com.quadalio.aihomework.data.network.model

data class Answer(
    val content: String = "",
    val contentDesc: String = "",
    val contentOnly: String = "",
    val contentSeo: String = "",
    val explanation: String = "",
    val gptContent: String = ""
)
