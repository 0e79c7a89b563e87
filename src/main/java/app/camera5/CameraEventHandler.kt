/*
 * Routes one untyped value into a camera fragment according to the mode fixed at construction.
 * Mode 0 takes a zxing decode result and starts a photo task with its text. Modes 1 and 2 write a
 * string into the translate-to-language field. Any other mode treats the value as a search mode
 * number. Because the handler is a function type, it can be passed wherever a (Any?) -> Unit
 * callback is expected.
 */
package app.camera5

import com.google.zxing.Result
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import app.chat.LogUtil2 as LogUtil
class CameraEventHandler(
    private val mode: Int,
    private val cameraFragment: BaseCameraFragment
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the value for mode 0 is not a zxing
                // Result.
                val result: Result = value as Result
                result.text.let { text ->
                    cameraFragment.launchPhotoTask(text)
                }
            }

            1 -> {
                // The named argument selects the String overload below rather than calling this
                // method again.
                invoke(s = value as String)
            }

            2 -> {
                invoke(s = value as String)
            }

            else -> {
                val it: Int = value as Int
                val finalAIPageModeArray: IntArray? = cameraFragment.modeArray
                // modes outside the allowed list are ignored
                if (finalAIPageModeArray != null && !finalAIPageModeArray.contains(it)) {
                    return
                }
                // Tips stay visible only for modes listed in popupKeepModes; for other modes they
                // are dismissed when at least one tip exists.
                if (!cameraFragment.popupKeepModes.contains(it)) {
                    if (cameraFragment.tipsHelper != null
                        && cameraFragment.tipsHelper
                            ?.tips?.size
                            ?: 0 > 0
                    ) {
                        cameraFragment.tipsHelper?.dismiss()
                    }
                }
                // A repeat of the current mode only logs, so modeChangeTime and onSearchModeChange
                // are not touched.
                if (cameraFragment.searchType == it) {
                    LogUtil.d(
                        "BaseCameraFragment",
                        "onViewCreated cameraActionType  observe ,currentSearchType:${cameraFragment.searchType}, currentSearchType == it,return"
                    )
                } else {
                    val currentTime: Long = System.currentTimeMillis()
                    cameraFragment.modeChangeTime = currentTime
                    // searchType is assigned before onSearchModeChange runs, so code called from
                    // there reads the new mode.
                    cameraFragment.searchType = it
                    cameraFragment.onSearchModeChange(mode = it)
                }
            }
        }
    }

    /**
     * Both branches set the same text, so modes 1 and 2 behave the same; the binding must be a
     * FragmentCameraBinding or the cast throws.
     */
    fun invoke(s: String) {
        when (mode) {
            1 -> {
                (cameraFragment.binding as FragmentCameraBinding).cameraTranslateToLanguage.setText(s)
            }

            else -> {
                (cameraFragment.binding as FragmentCameraBinding).cameraTranslateToLanguage.setText(s)
            }
        }
    }
}
