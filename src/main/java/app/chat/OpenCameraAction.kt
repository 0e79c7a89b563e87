/*
 * A callable action that logs a statistics event and then opens the camera. It uses the secondary
 * camera screen when HomeTabHelper enables it, and otherwise the home camera route with source
 * "ocr_not_rec". cameraFrom is passed to either one.
 */
package app.chat

import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.views.HomeTabHelper
import com.dradenor.nlog.statistics.Statistics
import app.navigation.action.HomeActionArgs

internal class OpenCameraAction(
    private val viewModel: BaseChatViewModel,
    private val cameraFrom: Int
) : () -> Unit {

    override fun invoke() {
        Statistics.onNlogStatEvent("GUC_025", "failedsource", "4")
        if (HomeTabHelper.isSecondaryCameraEnabled()) {
            viewModel.navigate(MainDirections.actionGlobalSecondaryCameraFragment(SecondaryCameraDirectionArgs(cameraFrom)))
        } else {
            val camera = HomeDirectionArgs.GoToCamera(cameraType = cameraFrom, source = "ocr_not_rec")
            viewModel.navigate(HomeActionArgs(camera))
        }
    }
}
