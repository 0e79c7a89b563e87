/*
 * Holds one ask-and-reply text pair, tagged with an id and a subject type.
 */
package com.quadalio.aihomework.data.network.model

data class Example(
    val id: Int,
    val subjectType: Int,
    val ask: String,
    val reply: String
)
