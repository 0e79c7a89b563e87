package app.camera5

import android.view.View
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.utils.ResPosUtils

/**
 * A tap on a page's upper-right resource position icon (kind 0 the photo page's, any other the Chat tab's): the tap is
 * reported and the material's link opens.
 */
class ResPosClickListener(private val response: ResPosConfigResponse, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val material = if (kind == 0) {
            response.contentConfig?.photoPageUpperRightMaterial
        } else {
            response.contentConfig?.chatBannerUpperRightMaterial
        }
        ResPosUtils.reportResPosStat("GUC_055", if (kind == 0) "8" else "9", response.adPlacementActivityId.toString())
        material?.jumpUrl?.takeIf { it.isNotBlank() }?.let { ResPosUtils.openUrl(it) }
    }
}
