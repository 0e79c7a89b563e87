/*
 * Suspends and forwards all six order arguments, in order, to businessService.createOrder.
 */
package app.repository

suspend fun NetworkRepository.createOrder(
    goodsId: String,
    payType: Int,
    couponCode: String,
    from: String,
    orderExtra: String,
    errMsgUrl: String
) = businessService.createOrder(goodsId, payType, couponCode, from, orderExtra, errMsgUrl)
