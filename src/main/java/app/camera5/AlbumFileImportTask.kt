/*
 * Routes a photo file picked from the album to one of two places. If the fragment's uploadDirectly
 * flag is set, it opens the whole-page flow with the file path, but only when the network state
 * reads true. Otherwise it fills a Bundle of camera parameters, has the crop helper prepare the
 * image, and navigates to the crop screen. AlbumLoadTask calls run on the main dispatcher after it
 * copies the gallery image into this file.
 */
package app.camera5

import android.os.Bundle
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import app.home.screenshot.WholePageViewModel
import toast.ToastUtil
import com.dradenor.camera.entity.PhotoId
import app.core.ServiceLocator
import app.touch.PhotoConfig
import app.launch.AppPreferences
import java.io.File

class AlbumFileImportTask(
    private val fragment: CustomAlbumFragment,
    private val photoFile: File
) {

    suspend fun run() {
        if (fragment.uploadDirectly) {
            // Comparing with != true treats a null network value like false, so an unknown state
            // also blocks the upload; the message fetched by getString is shown as a toast
            // instead.
            if (AppPreferences.getNetworkState().value != true) {
                val errorMsg = fragment.getString(2131952183)
                ToastUtil.showToast(errorMsg)
                return
            }
            val startTime = System.currentTimeMillis()
            WholePageViewModel.openWholePage(fragment.viewModel, photoFile.absolutePath)
            return
        }

        val cameraParamsBundle = Bundle()
        // The receiving screen reads these values by their key strings, so changing any key here
        // stops that value from being found.
        cameraParamsBundle.putSerializable(
            "INPUT_CAMERA_PIC_FILE_PATH",
            CameraPicFilePath(photoFile.absolutePath, 1)
        )
        cameraParamsBundle.putInt("INPUT_GET_IMAGE_WIDTH", PhotoConfig.photoWidth)
        cameraParamsBundle.putInt("INPUT_GET_IMAGE_QUAILITY", PhotoConfig.photoQuality)
        cameraParamsBundle.putBoolean("INPUT_GET_IS_EQUAL_RATIO", false)
        cameraParamsBundle.putBoolean("INPUT_PIC_CAMERA", false)
        cameraParamsBundle.putInt("INPUT_GET_DEGREE", 0)
        cameraParamsBundle.putBoolean("INPUT_NEED_TIP", false)
        cameraParamsBundle.putString("INPUT_GET_PHOTO_ID", PhotoId.ASK.name)
        cameraParamsBundle.putInt("INPUT_SEARCH_TYPE", fragment.searchType)
        cameraParamsBundle.putBoolean("INPUT_NO_NEED_CROP", false)
        cameraParamsBundle.putInt("FROM_WHICH_CAMERA", fragment.fromWhichCamera)
        // This runs before navigate, so whatever it prepares for this path is already done when
        // the crop destination is entered.
        ServiceLocator.getCropHelper().prepareImage(photoFile.absolutePath)
        fragment.navigate(
            ActionAlbumFragmentToCropFragment(
                cameraParamsBundle
            )
        )
    }

}
