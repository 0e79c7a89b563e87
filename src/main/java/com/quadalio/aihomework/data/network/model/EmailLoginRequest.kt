/*
 * Pairs an email address with a code for an email login request.
 */
package com.quadalio.aihomework.data.network.model

data class EmailLoginRequest(
    val email: String,
    val code: String,
)
