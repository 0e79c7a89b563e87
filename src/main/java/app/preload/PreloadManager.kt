/*
 * Starts image and Lottie preloads in the background, one task per URL: each new task is launched
 * on an IO scope and runWithLimit passes it through a one-permit semaphore, so one runTask
 * executes at a time while others wait.
 */
package app.preload

import android.content.Context
import app.chat.LogUtil2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

object PreloadManager {

    private val semaphore = Semaphore(1)

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Entries are never removed, so a repeated URL, even of a failed task, gets the existing task
     * and no new launch; images and zips share this key space.
     */
    private val tasks: MutableMap<String, PreloadTask> = ConcurrentHashMap()

    private suspend fun runWithLimit(task: PreloadTask) {
        semaphore.withPermit {
            LogUtil2.debug("PreloadManager", "begin running")
            val s = System.currentTimeMillis()
            task.runTask()
            val e = System.currentTimeMillis()
            LogUtil2.debug("PreloadManager", "end running. id: ${task.getKey()}. cost: ${e - s}")
        }
    }

    fun preloadImage(context: Context, imgUrl: String): PreloadTask =
        tasks.getOrPut(imgUrl) {
            ImgPreloadTask(context, imgUrl).also { task ->
                scope.launch {
                    runWithLimit(task)
                }
            }
        }

    fun preloadZip(context: Context, zipUrl: String): Unit {
        tasks.getOrPut(zipUrl) {
            ZipPreloadTask(context, zipUrl).also { task ->
                scope.launch {
                    runWithLimit(task)
                }
            }
        }
    }

}
