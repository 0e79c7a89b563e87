/*
 * Bridges Glide's request callbacks to the coroutine suspended in ImgPreloadTask.doPreload:
 * success resumes it with true and failure with false, and each call is logged with the URL.
 */
package app.preload

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.chat.LogUtil2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PreloadImgListener(
    private val task: ImgPreloadTask,
    private val cont: Continuation<Boolean>
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        LogUtil2.info("PreloadImgTask", "PreloadImgTask.failed. url: ${task.url}. e: ${e?.message}. done: ${task.done}")
        // The shared done flag makes the first callback win; resuming the same continuation twice
        // would throw IllegalStateException.
        if (task.done) {
            return true
        }
        task.done = true
        cont.resume(false)
        // Returning true marks the event as handled, so Glide does not pass it on to the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        LogUtil2.info("PreloadImgTask", "PreloadImgTask.successful. url: ${task.url}. done: ${task.done}")
        if (!task.done) {
            task.done = true
            cont.resume(true)
        }
        return true
    }
}
