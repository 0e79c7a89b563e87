/*
 * Immutable model wrapping one required invitation code string.
 */
package com.quadalio.aihomework.data.network.model

data class GenInviteCodeResponse(
    val invitationCode: String
)
