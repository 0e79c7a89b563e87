/*
 * Carries a document id, summary text and a list of suggestions; fasterAnswer defaults to zero.
 */
package com.quadalio.aihomework.data.network.model

data class WebSummaryStateQueryResponse(
    val isCompleted: Boolean,
    val docInfo: WebSummaryDocInfo?
)
