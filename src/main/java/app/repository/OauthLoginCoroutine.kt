/*
 * Logs in by passing the request's code, oauthType and country to passportService.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.OauthLoginRequest

suspend fun NetworkRepository.oauthLogin(data: OauthLoginRequest) =
    passportService.oauthLogin(data.code, data.oauthType, data.country)
