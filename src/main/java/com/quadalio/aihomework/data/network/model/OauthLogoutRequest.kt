/*
 * Carries the session id, app id and country for a logout request.
 */
package com.quadalio.aihomework.data.network.model

data class OauthLogoutRequest(
    val session: String, // 本次的sessionId
    val appId: String, // 应用id
    val country: String, // 签约国别
)
