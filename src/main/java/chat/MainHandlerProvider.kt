/*
 * Shared lambdas: one builds a new main-looper Handler per call, the other does nothing.
 */
package chat

import android.os.Handler
import android.os.Looper

object MainHandlerProvider {
    val MAIN_HANDLER: () -> Handler = { Handler(Looper.getMainLooper()) }
    val NOOP: () -> Unit = { }
}
