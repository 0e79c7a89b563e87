package com.quadalio.aihomework.utils

import app.core.ServiceLocator

internal class ActivityListCoroutine(
  private val isOfflineSource: Boolean,
  private val requestType: Int,
  private val position: Int
) {

  suspend fun run() {
    // Online source reads placement 8 from the attribution listener; either branch can set the
    // list to null.
    if (!isOfflineSource) {
      UserActivityManager.activityList =
        AttributionAndReferrerListener.userActivity?.getUserActivitiesByAdPlacementId(8)
    } else {
      UserActivityManager.activityList = ServiceLocator.apiServices.getResPosConfig(requestType, position)?.data
    }
  }
}
