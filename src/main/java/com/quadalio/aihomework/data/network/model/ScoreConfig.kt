/*
 * Immutable holder of three integer scores and a score_text string.
 */
package com.quadalio.aihomework.data.network.model

data class ScoreConfig(
    val score: Int,
    val score_text: String,
    val inviteeScore: Int,
    val inviterScore: Int
)
