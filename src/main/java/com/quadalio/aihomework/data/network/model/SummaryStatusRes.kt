package com.quadalio.aihomework.data.network.model

/**
 * The state of a summary task: status 2 is done, and docInfo then holds the summary.
 */
data class SummaryStatusRes(
    val status: Int = 0,
    val progress: Int = 0,
    val docInfo: WebSummaryDocInfo? = null,
) {
    val isCompleted: Boolean get() = status == 2
}
