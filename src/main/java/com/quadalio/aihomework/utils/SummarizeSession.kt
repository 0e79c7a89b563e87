package com.quadalio.aihomework.utils

/** The id of the summary being taken: a new one each time a summary capture starts. */
object SummarizeSession {
    var id: String = ""
}
