package com.quadalio.aihomework.data.network.model

/**
 * Asks for questions like the one answered in message msgSvrId.
 */
data class ShowSimilarQuestionRequest(
    val msgSvrId: String,
)
