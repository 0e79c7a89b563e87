package app.repository

/** 上报支付记录 */
suspend fun NetworkRepository.reportPayment(
    businessType: Int, transactionId: String, commodityId: String,
    payPrice: Long, currency: String, originalTransactionId: String,
    activityTag: Int, jsonStr: String
) = businessService.reportPayment(
    businessType, transactionId, commodityId, payPrice, currency, originalTransactionId, activityTag, jsonStr
)
