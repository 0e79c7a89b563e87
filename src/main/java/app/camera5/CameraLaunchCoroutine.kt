/*
 * Suspends the caller while a CropPhotoHandler for the given fragment runs on
 * DeepLinkQuestionDialog's work dispatcher.
 */
package app.camera5

import app.dialogs.DeepLinkQuestionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CameraLaunchCoroutine(val viewModel: MainCameraFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(DeepLinkQuestionDialog.workDispatcher, CropPhotoHandler(viewModel))
    }
}
