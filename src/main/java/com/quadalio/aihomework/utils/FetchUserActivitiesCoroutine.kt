/*
 * Fills ResPosUtils.chatPageConfigList with a page of resource-position configs from the API.
 * Otherwise it uses the activities for placement 9 from the cached userActivity. A null response
 * in either path stores null.
 */
package com.quadalio.aihomework.utils

import app.core.ServiceLocator

object FetchUserActivitiesCoroutine {
    suspend fun run(isFromAPI: Boolean, pageNum: Int, pageSize: Int) {
        if (isFromAPI) {
            val res = ServiceLocator.getApiServices().getResPosConfig(pageNum, pageSize)
            val list = res?.data
            ResPosUtils.chatPageConfigList = list
        } else {
            val response = AttributionAndReferrerListener.userActivity
            ResPosUtils.chatPageConfigList =
                response?.getUserActivitiesByAdPlacementId(9)
        }
    }
}
