package app.repository

/** 获取用户信息 */
suspend fun NetworkRepository.userInfo(
    userId: Int, appId: Int, version: Int
) = businessService.getUserInfo(userId, appId, version)
