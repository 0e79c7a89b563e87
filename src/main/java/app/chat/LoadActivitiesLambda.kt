/*
 * Fills ResPosUtils.chatBannerConfigList with banner placement configs, taken either from the
 * cached user activity data or from a network request, depending on loadFromNetwork.
 */
package app.chat

import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.utils.ResPosUtils

class LoadActivitiesLambda(private val loadFromNetwork: Boolean, private val adType: Int, private val triggerTime: Int) {
    suspend operator fun invoke() {
        if (!loadFromNetwork) {
            val userActivity = AttributionAndReferrerListener.userActivity
            // A missing userActivity sets the list to null rather than keeping the previous value.
            ResPosUtils.chatBannerConfigList = userActivity?.getUserActivitiesByAdPlacementId(2)
        } else {
            val response = ServiceLocator.getApiServices().getResPosConfig(
                adType, triggerTime
            )
            // The cast is unchecked, and a null response or null data stores null.
            @Suppress("UNCHECKED_CAST")
            ResPosUtils.chatBannerConfigList = response?.data as List<ResPosConfigResponse>?
        }
    }
}
