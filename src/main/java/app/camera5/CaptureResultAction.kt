/*
 * Passes the captured JSON to the fragment's capture callback when one is set, then always
 * finishes the capture on the scan view model.
 */
package app.camera5

import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import org.json.JSONObject

class CaptureResultAction(
    private val fragment: BaseCameraFragment,
    private val jsonObject: JSONObject
) {
    operator fun invoke() {
        fragment.captureCallback?.let { callback -> callback.onCapture(jsonObject) }
        fragment.scanViewModel.finishCapture()
    }
}
