/*
 * Carries the current score returned for an invite code fill-in.
 */
package com.quadalio.aihomework.data.network.model

data class FillInInviteCodeResponse(
    val currentScore: Int,
)
