package ad.interstitial

import android.content.Context
import com.quadalio.aihomework.ui.ad.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend block that sets up the ad SDK off the main thread and then runs the given callback.
 */
class SplashLaunchCoroutine(
    val context: Context,
    val function: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the context step on the IO dispatcher, then the callback on the main dispatcher
        withContext(Dispatchers.IO) {
            AdsManager.initAdSdk(context)
        }
        // The callback waits for the IO step to finish and runs on the main thread, so it may
        // touch views.
        withContext(Dispatchers.Main) {
            function()
        }
    }
}
