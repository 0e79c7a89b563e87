package com.quadalio.aihomework.core.message.messenger

import java.io.Serializable

/** One spoken clip of a video answer: its url, length in seconds and the text it speaks. */
data class AudioNew(val url: String = "", val duration: Float = 0f, val ttsText: String = "") : Serializable
