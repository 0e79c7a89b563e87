/*
 * Binds all captured images concurrently and waits for every bind. It then starts an upload with a
 * progress callback for each additional-info item and emits true on the UI flow.
 */
package chat

import com.quadalio.aihomework.data.common.CaptureImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.sendImageBatch(
    viewModel: SingleQuestionViewModel,
    images: List<CaptureImage>
) {
    images.map { image -> async { viewModel.bindCaptureImage(image) } }.awaitAll()
    // Iteration over the items is locked on this coroutine scope.
    synchronized(this) {
        viewModel.additionalInfoItems.forEach {
            viewModel.uploadImage(
                it.additionalInfo.original,
                UploadProgressCallback(viewModel, it)
            )
        }
    }
    viewModel.uiFlow.emit(true)
}
