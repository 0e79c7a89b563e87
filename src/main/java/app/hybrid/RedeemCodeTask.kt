/*
 * Sends the redeem code to the API's userFreeRedeem call and ignores the result.
 */
package app.hybrid

import app.core.ServiceLocator

class RedeemCodeTask(private val redeemCode: String) {
    suspend fun run() {
        ServiceLocator.getApiService().userFreeRedeem(this.redeemCode)
    }
}
