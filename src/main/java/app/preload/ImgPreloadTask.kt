/*
 * Preloads one image URL with Glide: doPreload suspends until PreloadImgListener reports success
 * or failure, which becomes the Boolean result, and done is the flag the listener uses to resume
 * only once.
 */
package app.preload

import android.content.Context
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImgPreloadTask(
    private val context: Context,
    val url: String
) : PreloadTask() {

    var done = false

    override fun getKey(): String {
        return url
    }

    override suspend fun doPreload(): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                val futureTarget = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                val listener = PreloadImgListener(this@ImgPreloadTask, continuation)
                futureTarget.listener(listener)
                futureTarget.preload()
            }
        }
    }
}
