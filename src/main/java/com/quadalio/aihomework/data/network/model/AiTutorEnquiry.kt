/*
 * Mutable holder pairing enquiry text with an audio URL, both reassignable.
 */
package com.quadalio.aihomework.data.network.model

data class AiTutorEnquiry(
    var text: String = "",
    var audioUrl: String = "",
)
