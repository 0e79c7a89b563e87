package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the background part first, then the part on the main thread.
 */
suspend fun CouponSubmittingState.initSkipCoroutine() {
    // The IO step finishes before the main-thread report, so the report follows the copy.
    withContext(Dispatchers.IO) {
        ImageCopyCoroutine()
    }
    withContext(Dispatchers.Main) {
        reportAction("show_questionguide")
    }
}
