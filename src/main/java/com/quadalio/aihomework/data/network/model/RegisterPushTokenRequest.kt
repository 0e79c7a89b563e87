/*
 * Carries uid, fcmToken, i18n and brand as four immutable non-null strings.
 */
package com.quadalio.aihomework.data.network.model

data class RegisterPushTokenRequest(
    val uid: String,
    val fcmToken: String,
    val i18n: String,
    val brand: String,
)
