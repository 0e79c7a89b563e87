/*
 * Answers and question for a deep link; answers default empty, question null.
 */
package com.quadalio.aihomework.data.network.model

data class DeepLinkQuestionDetails(
    val answers: List<Answer> = mutableListOf(),
    val question: Question? = null
)
