/*
 * Holds one message entry, carrying its content plus a list of Example items.
 */
package com.quadalio.aihomework.data.network.model

data class MessageResP(
    val id: Int,
    val title: String,
    val type: Int,
    val content: String,
    val exampleList: List<Example>,
    val icon: String,
    val subject: String,
    val subjectType: Int
)
