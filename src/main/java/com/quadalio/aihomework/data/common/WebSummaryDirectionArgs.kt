package com.quadalio.aihomework.data.common

import java.io.Serializable

/**
 * The web page a summary chat is about. [type] 1 is the page summary, any other the link summary;
 * the summary chat fills [docId], [title] and [url] again from the card it confirms.
 */
data class WebSummaryDirectionArgs(
    var url: String = "",
    val type: Int = 0,
    var docId: String = "",
    val processId: String = "",
    var title: String = "",
    val fileName: String = "",
    val host: String = ""
) : Serializable
