/*
 * Wraps the single code string returned by an email verification request.
 */
package com.quadalio.aihomework.data.network.model

data class RequestEmailVerificationCodeResponse(
    val code: String,
)
