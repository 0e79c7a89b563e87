/*
 * Passes a purchase token straight to businessService.getGooglePaySubNo and returns its response.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response

suspend fun NetworkRepository.googlePaySubNoFetch(purchaseToken: String): Response<*> {
    return businessService.getGooglePaySubNo(purchaseToken)
}
