package app.repository

/** 上报安装来源 */
suspend fun NetworkRepository.reportInstallReferrer(referrer: String) =
    businessService.reportInstallReferrer(referrer)
