/*
 * Pairs a question id with its list of AnswerEditInfo entries; both required.
 */
package com.quadalio.aihomework.data.network.model

data class QuestionReasonInfo(
    val answers: List<AnswerEditInfo>,
    val questionId: Int
)
