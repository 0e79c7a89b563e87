/*
 * Login result: a session string that can be reassigned, plus a read-only new-user flag.
 */
package com.quadalio.aihomework.data.network.model

data class LoginResponse(
    var session: String,
    val isNewUser: Boolean
)
