/*
 * Carries the single Long feedback id from a feedback response.
 */
package com.quadalio.aihomework.data.network.model

data class FeedbackResponse(
    val feedbackId: Long,
)
