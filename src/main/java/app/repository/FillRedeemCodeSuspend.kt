package app.repository

/** 填写兑换码 */
suspend fun NetworkRepository.fillRedeemCode(redeemCode: String) =
    businessService.fillInRedeemCode(redeemCode)
