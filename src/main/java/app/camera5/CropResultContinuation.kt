package app.camera5

import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropResultContinuation(private val fragment: PhotoCropFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cropping runs on IO. Its result must be a Boolean, or the cast throws before the confirm
        // step.
        val confirmed = withContext(Dispatchers.IO, CropPhotoTask(fragment)) as Boolean
        // Confirmation switches back to Main because it navigates and touches fragment state.
        withContext(Dispatchers.Main, PhotoCropConfirm(fragment, confirmed))
    }
}
