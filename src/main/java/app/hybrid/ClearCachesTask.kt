package app.hybrid

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.quadalio.aihomework.core.message.MessageManageFactory
import app.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope

// Clears the main chat messages, then the Glide disk cache and the Lottie caches.
class ClearCachesTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skipped when no main chat manager exists; the caches below are still cleared.
        MessageManageFactory.getMainChatMessageManager()?.clearAllMessages(true)
        // Each cache clear is wrapped separately so a failure in Glide does not stop the Lottie
        // clear, and neither failure escapes this task.
        runCatching {
            Glide.get(ServiceLocator.appContext).clearDiskCache()
        }
        runCatching {
            val appContext = ServiceLocator.appContext
            LottieCompositionFactory.clearCache(appContext)
        }
    }
}
