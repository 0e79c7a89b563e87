/*
 * Pairs a content string with an icon string; both are optional and default to empty.
 */
package com.quadalio.aihomework.data.network.model

data class WebSummaryDocInfo(
    val docId: String,
    val summary: String,
    val suggestions: List<String>,
    val fasterAnswer: Int = 0,
)
