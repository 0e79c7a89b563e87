/*
 * Returns a suspend block for a caller to launch. The block reads the crop path from UploadBridge,
 * switches to the main thread, packs the path and photo settings into a Bundle, and navigates from
 * the fragment to the whole-page destination.
 */
package app.camera5

import android.os.Bundle
import app.core.ServiceLocator
import com.quadalio.aihomework.MainDirections
import app.touch.PhotoConfig
import app.util.PreferenceHelper
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the cropped image path and opens the crop page on the main thread.
 */
fun LoadCropImageCoroutine(
    fragment: PhotoCropFragment
): suspend CoroutineScope.() -> Unit = {
    val need = UploadBridge.cropImagePath ?: ""
    withContext(Dispatchers.Main) {
        // This code runs inside withContext(Dispatchers.Main), so navigate below is called on the
        // main thread.
        val int = PreferenceHelper.getInt(CommonPreference.PHOTO_BLUR)
        ServiceLocator.services
        val bundle = Bundle().apply {
            putSerializable(
                "INPUT_CAMERA_PIC_FILE_PATH",
                CameraPicFilePath(need, if (fragment.isFromCamera) 2 else 1)
            )
            putInt("INPUT_GET_BLUR_MIN", int)
            putInt("INPUT_GET_IMAGE_WIDTH", PhotoConfig.photoWidth)
            putInt("INPUT_GET_IMAGE_QUAILITY", PhotoConfig.photoQuality)
            putBoolean("INPUT_PIC_CAMERA", fragment.isFromCamera)
            putInt("INPUT_SEARCH_TYPE", fragment.searchType)
            putInt("FROM_WHICH_CAMERA", 0)
            // The same path goes in a second time under the whole-page key.
            putSerializable("INPUT_WHOLE_PAGE_IMG_PATH", need)
            putBoolean("INPUT_WHOLE_PAGE_FROM_CAMERA_MODULE", true)
        }
        val args = WholePageDirectionArgs()
        // The Bundle travels beside an empty WholePageDirectionArgs in the navigation action.
        fragment.navigate(MainDirections.actionGlobalIxmeRioFragment(args, bundle))
    }
}
