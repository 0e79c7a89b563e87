// Smallest version of src/main/java/com/quadalio/aihomework/utils/AttributionAndReferrerListener.kt (the AppsFlyer and
// install-referrer listener, which waits on the main screen, the ad placements and the chat limit): the type of
// BaseUtilConfig's user config field, and the user activities it keeps (fetched as the real file does, with
// the resource positions it loads after); goes when that file is built.
package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.dialogs.CollectAction
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.repository.getAllUserActivity
import com.quadalio.aihomework.data.network.model.AllUserActivityResponse
import com.quadalio.aihomework.ui.MainActivity

object AttributionAndReferrerListener : CollectAction {

    var userActivity: AllUserActivityResponse? = null

    suspend fun fetchAllUserActivity() {
        if (userActivity != null) {
            return
        }
        val response = runCatching { ServiceLocator.apiServices.getAllUserActivity() }.getOrNull()
        if (response != null && response.success) {
            userActivity = response.data
            response.data?.format()
        }
        ResPosUtils.adPlacementConfig = response?.data?.adPlacementShowConfig
        ResPosUtils.loadType9Data()
        ResPosUtils.loadType8Data()
    }

    /**
     * How the chat limit's reward video ended: one closed early shows the offer again where feature 262 is "0".
     * A watched one's steps (ChatLimitHelper, R8's RetryRunnable, in no file) wait with the real file.
     */
    override fun onLaunchStateChanged(getReward: Boolean) {
        if (!getReward && AppPreferences.initConfig?.app262FeatureID == "0") {
            (ActivityTracker.getMainActivity() as? MainActivity)?.postDelayedTask(0, this)
        }
    }
}
