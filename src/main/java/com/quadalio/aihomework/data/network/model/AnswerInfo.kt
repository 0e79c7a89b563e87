/*
 * Immutable answer details: identifiers, flags, a jump target and an open-answer hint.
 */
package com.quadalio.aihomework.data.network.model

data class AnswerInfo(
    val answer: String,
    val answerId: String,
    val disorder: Boolean,
    val id: Int,
    val isOpenAnswer: Boolean,
    val jumpTo: Int,
    val openAnswerHint: String
)
