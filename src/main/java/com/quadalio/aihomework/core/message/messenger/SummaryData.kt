package com.quadalio.aihomework.core.message.messenger

/** A "summary" event of a summary stream: the next piece of the summary's text, or the error that stopped it. */
data class SummaryData(val errNo: Int = 0, val text: String = "", val segment: Int = 0)

/** A "suggestion" event of a summary stream: the follow-up questions as a JSON array of strings. */
data class SuggestionData(val errNo: Int = 0, val suggestionText: String = "", val segment: Int = 0)
