/*
 * Carries an award status and two scores as integers, all defaulting to 0.
 */
package com.quadalio.aihomework.data.network.model

data class Award(
    var status: Int = 0,
    var currentScore: Int = 0,
    var awardScore: Int = 0
)
