package cameraactions

import app.camera5.MainCameraFragment
import summarize.SummarizeDialogCallback

/**
 * The answers of the summary tips dialog that asks before the camera's summary switch is turned off
 * while pages are held: kind 4 (on the top bar) is the cancel, which keeps the summary mode; kind 5
 * (on the camera) is the confirm, which moves the camera to the photo mode (203).
 */
class CameraDialogAction(private val target: Any, private val kind: Int) : SummarizeDialogCallback, () -> Unit {
    override fun invoke() {
        if (kind == 5) MainCameraFragment.switchSearchMode(target as MainCameraFragment, 203)
    }
}
