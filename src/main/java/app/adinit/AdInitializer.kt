/*
 * Starts the ad SDK once per process, then runs the splash step and reports through the caller's
 * listener. The first call sets the flag and launches on the session scope: SDK setup runs on IO,
 * then the splash step runs on Main with the listener.
 */
package app.adinit

import android.app.Application
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.chat.LogUtil2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Top on SDK初始化逻辑。
 */
object AdInitializer {

    private var initialized = false

    val isInitialized: Boolean get() = initialized

    fun init(
        context: Application,
        listener: () -> Unit
    ) {
        LogUtil2.log("initTopOn debug=", AppPreferences.isAdsDebug, "AdController")

        if (initialized) {
            listener()
            return
        }
        // The flag is set before the coroutine starts. A second call made while setup is still
        // running therefore takes the early path and calls its listener before the first setup
        // finishes.
        initialized = true
        ServiceLocator.sessionManager.launch {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, InitTopOnCoroutine(context, null) as suspend CoroutineScope.() -> Unit)
            // then the new strategy's placements are configured from the start configuration
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, SplashLoadCoroutine(listener, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
