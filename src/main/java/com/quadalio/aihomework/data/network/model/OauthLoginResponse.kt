package com.quadalio.aihomework.data.network.model

/**
 * OAuth login response
 */
data class OauthLoginResponse(
    /** Session token */
    val session: String,
    /** Whether this is a new user */
    val isNewUser: Boolean
)
