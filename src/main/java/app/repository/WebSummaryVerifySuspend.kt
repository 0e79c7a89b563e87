package app.repository

/** 网页摘要校验 */
suspend fun NetworkRepository.webSummaryVerify(summaryText: String, verifyType: Int) =
    businessService.webSummaryVerify(summaryText, verifyType)
