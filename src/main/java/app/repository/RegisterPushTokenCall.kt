/*
 * Unpacks a RegisterPushTokenRequest into its uid, FCM token, i18n and brand fields and passes
 * them to registerPushToken.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.RegisterPushTokenRequest

class RegisterPushTokenCall(
    private val repository: NetworkRepository,
    private val request: RegisterPushTokenRequest
) {
    suspend operator fun invoke() = repository.businessService.registerPushToken(
        request.uid, request.fcmToken, request.i18n, request.brand
    )
}
