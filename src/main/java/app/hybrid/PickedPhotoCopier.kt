/*
 * Copies an image picked from the gallery into a JPEG file in the temp directory, then starts
 * LaunchCameraTask on that file from the main dispatcher.
 */
package app.hybrid

import android.net.Uri
import app.core.ServiceLocator
import app.chat.LogUtil2
import app.util.StorageDirs
import app.util.StorageDirs as StorageUtils
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.dradenor.camera.util.CameraUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickedPhotoCopier(
    private val uri: Uri,
    private val fragment: SubmitRequirementsFragment,
) {
    suspend fun copy() {
        LogUtil2.i("BaseCameraFragment", "PhotoPicker Selected URI: $uri")
        val profileDir = StorageUtils.getDir(StorageDirs.TEMP)
        // Adding the current millisecond time to the name gives each pick its own file, unless two
        // picks run in the same millisecond.
        val saveToUriPath = profileDir.absolutePath + "/alubm_temp." + System.currentTimeMillis() + ".jpeg"
        val file = File(saveToUriPath)
        CameraUtil.copyGalleryImage(ServiceLocator.getAppContext(), uri, file)
        withContext(Dispatchers.Main) {
            LaunchCameraTask(file, fragment).invoke(this)
        }
    }
}
