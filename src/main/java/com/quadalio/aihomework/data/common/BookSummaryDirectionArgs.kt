/*
 * Serializable arguments that carry book details, guide lines and two capture paths between
 * screens; fromHistory has no default, so every caller must pass it.
 */
package com.quadalio.aihomework.data.common

import java.io.Serializable

data class BookSummaryDirectionArgs(
    var bookId: String = "",
    var bookName: String = "",
    val author: String = "",
    val date: String = "",
    val cover: String = "",
    val guideList: List<String> = emptyList(),
    val sendAbleCapturePath: String = "",
    val originCapturePath: String = "",
    val fromHistory: Boolean
) : Serializable
