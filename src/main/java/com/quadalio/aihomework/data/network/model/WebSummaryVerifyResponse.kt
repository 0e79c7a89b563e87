/*
 * Reports whether a web summary is complete, along with its document details, which may be null.
 */
package com.quadalio.aihomework.data.network.model

data class WebSummaryVerifyResponse(
    val docId: String,
    val title: String,
    val icon: String
)
