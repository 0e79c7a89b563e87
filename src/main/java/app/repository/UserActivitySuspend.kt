package app.repository

/** 获取用户活动信息 */
suspend fun NetworkRepository.userActivity(activityId: Int, activityStatus: Int) =
    businessService.getUserActivity(activityId, activityStatus)
