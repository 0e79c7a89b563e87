/*
 * Serializable arguments for the summary chat page: task id, captured images, history flag.
 */
package com.quadalio.aihomework.data.common

import java.io.Serializable

data class SummaryChatPageDirectionArgs(
    val taskId: String,
    val images: List<CaptureImage>,
    val fromHistory: Boolean = false
) : Serializable
