/*
 * Loads the configuration, records on the activity whether it is ready, then switches to the main
 * thread to show it.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity
import app.config.ConfigHolder
import app.config.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadConfig() {
    val configHolder: ConfigHolder = ConfigLoader.load()
    isConfigReady = configHolder.isReady()

    withContext(Dispatchers.Main) {
        showConfig()
    }
}
