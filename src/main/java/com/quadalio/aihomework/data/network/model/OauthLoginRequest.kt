package com.quadalio.aihomework.data.network.model

/**
 * Sign-in through a third-party account: the token that account handed back and its platform.
 */
data class OauthLoginRequest(
    val oauthToken: String,
    val oauthPlatform: String,
    val traceId: String = "",
    val country: String = "",
) {
    val code: String get() = oauthToken
    val oauthType: String get() = oauthPlatform
}
