/*
 * Immutable model holding four required strings: text, HTML content, an OCR ID and an image URL.
 */
package com.quadalio.aihomework.data.network.model

data class ForeignOcrResponse(
    val text: String,
    val htmlContent: String,
    val ocrId: String,
    val imgUrl: String
)
