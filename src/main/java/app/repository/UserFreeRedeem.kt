/*
 * Submits a redeem code: invoke forwards it to businessService.userFreeRedeem and returns the
 * result.
 */
package app.repository

class UserFreeRedeem(
    private val services: NetworkRepository,
    private val redeemCode: String,
) {
    suspend operator fun invoke() = services.businessService.userFreeRedeem(redeemCode)
}
