/*
 * Forwards the order id, pay channel, product id and purchase receipt to the business service's
 * userPay, in exactly that order.
 */
package app.repository

class UserPayCall(
    private val repository: NetworkRepository,
    private val orderId: String,
    private val payChannel: String,
    private val productId: String,
    private val payReceipt: String
) {
    suspend operator fun invoke() = repository.businessService.userPay(
        orderId,
        payChannel,
        productId,
        payReceipt
    )
}
