/*
 * Ends an OAuth session through the passport service using session and country.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.OauthLogoutRequest

suspend fun NetworkRepository.oauthLogout(body: OauthLogoutRequest) =
    passportService.oauthLogout(body.session, body.country)
