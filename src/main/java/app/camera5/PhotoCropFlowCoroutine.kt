package app.camera5

import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun PhotoCropFlowCoroutine(
    flow: Job,
    fragment: PhotoCropFragment
) {
    // Waits for the pending job, then handles the result on the main thread
    flow.join()
    withContext(Dispatchers.Main) {
        fragment.handleResult()
    }
}
