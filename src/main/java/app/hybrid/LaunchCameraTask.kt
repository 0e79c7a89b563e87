/*
 * Packs a file path and fixed crop options into a Bundle and hands it to the fragment's navigation
 * as a PhotoCropAction. Width and quality are read from PhotoConfig and the search type from the
 * fragment at call time, so the crop page gets their current values. The scope argument is unused.
 */
package app.hybrid

import android.os.Bundle
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.dradenor.camera.entity.PhotoId
import java.io.File
import app.touch.PhotoConfig
import app.navigation.action.PhotoCropAction
import kotlinx.coroutines.CoroutineScope

// Opens the photo crop page for [file].
class LaunchCameraTask(
    private val file: File,
    private val fragment: SubmitRequirementsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        // The keys are plain strings, so any reader of this Bundle must use exactly these
        // spellings.
        bundle.putSerializable("INPUT_CAMERA_PIC_FILE_PATH", CameraPicFilePath(file.absolutePath, 1))
        bundle.putInt("INPUT_GET_IMAGE_WIDTH", PhotoConfig.photoWidth)
        bundle.putInt("INPUT_GET_IMAGE_QUAILITY", PhotoConfig.photoQuality)
        bundle.putBoolean("INPUT_GET_IS_EQUAL_RATIO", false)
        bundle.putBoolean("INPUT_PIC_CAMERA", false)
        bundle.putInt("INPUT_GET_DEGREE", 0)
        bundle.putBoolean("INPUT_NEED_TIP", false)
        bundle.putString("INPUT_GET_PHOTO_ID", PhotoId.ASK.name)
        bundle.putInt("INPUT_SEARCH_TYPE", fragment.searchType)
        bundle.putBoolean("INPUT_NO_NEED_CROP", false)

        fragment.navigate(PhotoCropAction(bundle))
    }
}
