/*
 * Serializable navigation arguments for a PDF task: its file path and two capture paths, each
 * defaulting to an empty string.
 */
package com.quadalio.aihomework.data.common

import java.io.Serializable

data class PdfSummaryDirectionArgs(
    val taskId: String = "",
    val pdfPath: String = "",
    val sendAbleCapturePath: String = "",
    val originCapturePath: String = "",
    val fromHistory: Boolean = false
) : Serializable
