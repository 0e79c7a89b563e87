/*
 * Three required integers: the current score, the award score and a status.
 */
package com.quadalio.aihomework.data.network.model

data class GetFirstAwardResponse(
    val currentScore: Int,
    val awardScore: Int,
    val status: Int
)
