/*
 * Hands captured images to the fragment's mask helper, and does nothing when that helper is null.
 */
package app.camera5

import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.ui.camera.AddInfoCameraFragment

suspend fun AddInfoCameraFragment.appendCaptureImagesCoroutine(imgList: MutableList<CaptureImage>) {
    cameraMaskHelper?.addImages(imgList)
}
