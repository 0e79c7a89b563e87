/*
 * Immutable record of one answer edit: numeric id, text and type.
 */
package com.quadalio.aihomework.data.network.model

data class AnswerEditInfo(
    val id: Int,
    val text: String,
    val type: String
)
