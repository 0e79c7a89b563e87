package com.quadalio.aihomework.data.network.model

/**
 * Questions like the one asked; each item's text is shown as it is given.
 */
data class ShowSimilarQuestionResponse(
    val list: ArrayList<RelatedQuestionsRequestItem> = arrayListOf(),
)
