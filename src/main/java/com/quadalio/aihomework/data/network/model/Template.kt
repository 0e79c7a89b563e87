package com.quadalio.aihomework.data.network.model

/** A prompt template of a scene. */
data class Template(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
)
