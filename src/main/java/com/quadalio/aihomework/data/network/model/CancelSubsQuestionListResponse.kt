/*
 * Pairs an integer id with a list of QuestionInfo entries.
 */
package com.quadalio.aihomework.data.network.model

data class CancelSubsQuestionListResponse(
    val id: Int,
    val list: List<QuestionInfo>,
)
