/*
 * Holds a single flag for whether an invite code has been filled.
 */
package com.quadalio.aihomework.data.network.model

data class InviteCodeFilledResponse(
    val isFilled :Boolean,
)
