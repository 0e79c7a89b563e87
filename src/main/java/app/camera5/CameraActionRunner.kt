/*
 * Maps an integer action code to one operation on a BaseCameraFragment and runs it when invoked.
 * Because it is a plain () -> Unit, the action can be passed wherever a no-argument callback is
 * expected. Codes 0 to 3 act on the fragment right away, and any other code launches
 * CameraSuspendAction(2) in the fragment's lifecycle scope.
 */
package app.camera5

import app.chat.LogUtil2
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.syronix.baseutil.BaseUtilConfig
import com.syronix.camel.ZybCameraView
import kotlinx.coroutines.launch

class CameraActionRunner(
    private val fragment: BaseCameraFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                fragment.onTakePicClick()
            }
            1 -> {
                // The cast assumes the fragment's binding is a FragmentCameraBinding; any other
                // binding type throws ClassCastException here.
                val zybCameraView: ZybCameraView = (fragment.binding as FragmentCameraBinding).zybCameraView
                // The index is incremented before logging and setting the path, so the log shows
                // the new value.
                fragment.cameraIndex = fragment.cameraIndex + 1
                LogUtil2.debug(
                    "BaseCameraFragment",
                    "onPictureTaken cameraIndex " + fragment.cameraIndex + ", ======summarizationPhotoPath=" + fragment.summarizationPhotoPath
                )
                zybCameraView.setPhotoPath(fragment.summarizationPhotoPath)
            }
            2 -> {
                fragment.onNoSummarizeClick()
            }
            3 -> {
                val nextMode: Int = fragment.getNextMode(fragment.showSelectQuestionTipScanCount)
                LogUtil2.info(
                    "BaseCameraFragment",
                    "======nextMode:" + nextMode + "\uff0ccurrentSearchType :" + fragment.searchType
                )
                // Tip state is reset only on a real mode change: if getNextMode returns the
                // current searchType, the scan count and tip flag keep their values.
                if (nextMode != fragment.searchType) {
                    fragment.searchType = nextMode
                    fragment.modeChanged = true
                    fragment.hasShownSelectQuestionTip = false
                    fragment.showSelectQuestionTipScanCount = 0
                }
            }
            else -> {
                // Reached for every code outside 0 to 3, for example -1 or 4.
                BaseUtilConfig.getLifecycleScope(fragment).launch(block = CameraSuspendAction(2))
            }
        }
    }
}
