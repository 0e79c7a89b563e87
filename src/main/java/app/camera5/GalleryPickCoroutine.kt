/*
 * Turns a URI picked from the gallery into a local JPEG and sends it on to the next step. The
 * image is always copied into a temp file first, so both branches work from that file's path. In
 * non-picture mode it needs a true preference value before it starts recognition in the scan view
 * model's scope. Otherwise it builds a Bundle on the main thread, records the path as the crop
 * image path and navigates to the crop screen.
 */
package app.camera5

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import activityutil.PreferenceHelper
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.navigation.action.PhotoCropAction
import app.camera.ScanRecognizeSuspend
import app.touch.PhotoConfig
import app.util.StorageDirs
import app.util.StorageDirs as StorageUtils
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import app.chat.LogUtil2 as LogUtil
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.CameraUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun GalleryPickCoroutine(
    uri: Uri,
    fragment: BaseCameraFragment
) {
    LogUtil.log(
        "BaseCameraFragment", "PhotoPicker Selected URI: $uri"
    )
    // The file goes in the TMP1_UNEVICTABLE temp dir. Its name carries the current millisecond
    // time, so picks made in different milliseconds get different files.
    val tempFile = File(
        StorageUtils.getTempDir(
            StorageDirs.TMP1_UNEVICTABLE
        ).absolutePath + "/alubm_temp." + System.currentTimeMillis() + ".jpeg"
    )
    CameraUtil.copyGalleryImage(
        ServiceLocator.appContext, uri, tempFile
    )
    if (fragment.isNonPictureMode) {
        val hasTokenResult = PreferenceHelper.getValue(
            AppPreferences
        )
        // Any value other than true, null included, shows the toast on Main and returns. The
        // copied file is left in place.
        if (hasTokenResult != true) {
            withContext(Dispatchers.Main) {
                app.camera5.NetworkUnstableToast()
            }
            return
        } else {
            System.currentTimeMillis()
            val viewModel = fragment.scanViewModel
            val path = tempFile.absolutePath
            // The launch is tied to viewModelScope rather than to this call. This function returns
            // at once while recognition goes on in the IO dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ScanRecognizeSuspend(viewModel, path, false)
            }
            return
        }
    } else {
        // The whole bundle is built here because fragment.navigate must run on Main.
        withContext(Dispatchers.Main) {
            val bundle = Bundle()
            bundle.putSerializable(
                "INPUT_CAMERA_PIC_FILE_PATH",
                CameraPicFilePath(tempFile.absolutePath, 1)
            )
            bundle.putInt(
                "INPUT_GET_IMAGE_WIDTH", PhotoConfig.photoWidth
            )
            bundle.putInt(
                "INPUT_GET_IMAGE_QUAILITY", PhotoConfig.photoQuality
            )
            bundle.putBoolean(
                "INPUT_GET_IS_EQUAL_RATIO", false
            )
            bundle.putBoolean(
                "INPUT_PIC_CAMERA", false
            )
            bundle.putInt(
                "INPUT_GET_DEGREE", 0
            )
            bundle.putBoolean(
                "INPUT_NEED_TIP", false
            )
            bundle.putString(
                "INPUT_GET_PHOTO_ID", PhotoId.ASK.name
            )
            // The search type and rotation mode come from the fragment; all other crop settings in
            // this bundle are fixed values.
            bundle.putInt(
                "INPUT_SEARCH_TYPE", fragment.searchType
            )
            bundle.putBoolean(
                "INPUT_NO_NEED_CROP", false
            )
            bundle.putInt(
                "FROM_WHICH_CAMERA", fragment.rotationMode
            )
            // The crop path is saved to localStore before navigating, so it is set by the time the
            // crop screen opens.
            ServiceLocator.localStore.setCropImagePath(tempFile.absolutePath)
            fragment.navigate(PhotoCropAction(bundle))
        }
    }
}
