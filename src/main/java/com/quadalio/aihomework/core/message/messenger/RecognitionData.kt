/*
 * Groups the text and id from one OCR result with its numeric and boolean flags into one data
 * class value.
 */
package com.quadalio.aihomework.core.message.messenger

/**
 * Equality and copy cover all twelve fields. The last five may be omitted and then take their
 * defaults, and the last four stay mutable after construction.
 */
data class RecognitionData(
    val ocrContent: String,
    val ocrId: String,
    val quality: Int,
    val questionType: Int,
    val showStyle: Int,
    val isBlur: Boolean,
    val isFasterAnswer: Int,
    val pvalLabel:Int? = 0,
    var graphDesc: String? = "",
    var category: Int? = 0,
    var showReadingTaskGuide: Int? = 0,
    var preCheckQuestionType: Int? = 0,
)
