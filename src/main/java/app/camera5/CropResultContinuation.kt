package app.camera5

import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropResultContinuation(private val fragment: PhotoCropFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cropping runs on IO; its result says whether a crop was saved.
        val confirmed = withContext(Dispatchers.IO) { CropAndSaveAction(this, fragment)() }
        // Confirmation switches back to Main because it navigates and touches fragment state.
        withContext(Dispatchers.Main, PhotoCropConfirm(fragment, confirmed))
    }
}
