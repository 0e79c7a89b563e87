package com.quadalio.aihomework.data.database

import java.io.Serializable

/**
 * The follow-up questions asked on an answer: how many times, and the exchanges as the server
 * sent them. Stored as JSON in the message's `chase` column (ChaseContentConverter).
 */
data class ChaseContent(
    val times: Int = 0,
    val history: List<Map<String, Any?>> = emptyList(),
    /** The kind of photo question the follow-ups were asked on, as the server sent it. */
    val category: Int = 0,
) : Serializable
