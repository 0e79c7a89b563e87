/*
 * Pairs an integer id with a list of question-reason entries.
 */
package com.quadalio.aihomework.data.network.model

data class SubmitCancelSubsQuestionRequestBody(
    val id: Int,
    val list: List<QuestionReasonInfo>
)
