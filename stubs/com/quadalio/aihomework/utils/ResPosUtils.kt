// Smallest version of src/main/java/com/quadalio/aihomework/utils/ResPosUtils.kt (the resource positions: banners,
// dialogs and cards the server places, with their show limits), for the main chat's banner and ad-placement cards.
// The real file waits on its show-limit records (ResPosShowData, ShowLimitData), FloatResPosLimitUtils and
// HybridIntentFactory, which the tree lacks; here no banner passes (nothing loads the placement config), a card's
// stat is reported and its link opens in the app's web screen. Goes when that file builds.
package com.quadalio.aihomework.utils

import android.os.Bundle
import app.launch.ActivityTracker
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.network.model.AdPlacementShowConfig
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ResPosDialogBean

object ResPosUtils {
    var isFirstLaunchDone = false
    var previewCount: Int? = null
    var previewType: Int? = null
    var chatBannerConfigList: List<ResPosConfigResponse>? = null
    var adPlacementConfig: AdPlacementShowConfig? = null

    /** The chat banner: the first one in a preview; others wait with the real file's show limits. */
    fun getBannerResPos(): ResPosDialogBean? {
        if (adPlacementConfig?.chatBanner?.isOpen == 1 && previewCount != null) {
            return chatBannerConfigList?.firstOrNull()?.let { ResPosDialogBean(it) }
        }
        return null
    }

    fun openUrl(url: String) {
        (ActivityTracker.getResumedActivity() as? NavigationActivity)?.navigate(MainDirections.actionWebFragment(Bundle(), url))
    }

    fun reportResPosStat(key: String, posId: String, actId: String, bannerId: String = "") {
        Statistics.onNlogStatEvent(key, "resourcePositionId", posId, "resourceActivityId", actId)
    }
}
