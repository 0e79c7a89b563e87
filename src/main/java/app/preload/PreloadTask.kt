package app.preload

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each task moves through READY, LOADING, then SUCCESS or FAIL, and only a task in READY starts a
 * preload.
 */
abstract class PreloadTask : CacheKeyProvider {
    @JvmField internal val loadState = AtomicInteger(TYPE_READY)
    @JvmField internal var callback: Function1<Int, Unit>? = null

    abstract suspend fun doPreload(): Boolean

    /** Hears how the preload ended, 1 loaded or 2 failed; at once when it has already ended. */
    fun observeResult(callback: (Int) -> Unit) {
        this.callback = callback
        loadState.get().takeIf { it == TYPE_SUCCESS || it == TYPE_FAIL }?.let(callback)
    }

    suspend fun runTask() {
        val state = withContext(Dispatchers.Main) {
            // Reads and updates the state on the main thread, and the value returned is the state
            // held before this attempt.
            if (loadState.compareAndSet(TYPE_READY, TYPE_LOADING)) TYPE_READY else loadState.get()
        }

        if (state == TYPE_READY) {
            withContext(Dispatchers.Main) {
                // Holds the state at LOADING before doPreload runs, so it stays LOADING and not
                // READY for the whole load.
                loadState.set(TYPE_LOADING)
            }
            val ret = doPreload()
            withContext(Dispatchers.Main) {
                if (ret) {
                    loadState.set(TYPE_SUCCESS)
                } else {
                    loadState.set(TYPE_FAIL)
                }
                callback?.invoke(loadState.get())
            }
        }
    }

    companion object {
        private const val TYPE_READY = -1
        private const val TYPE_LOADING = 0
        private const val TYPE_SUCCESS = 1
        private const val TYPE_FAIL = 2
    }
}
