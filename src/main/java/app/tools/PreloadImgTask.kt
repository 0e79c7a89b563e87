/*
 * Glide request listener that only logs load success or failure for url, under a log tag chosen by
 * kind.
 */
package app.tools

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.chat.LogUtil2 as LogUtil
class PreloadImgTask(
    val url: String,
    val kind: Int
) : RequestListener<Drawable> {
    fun logSuccess(target: Target<Drawable>): Boolean {
        // kind 0 logs under ToolsTabFragment; any other value logs under MentalCalcEntrance.
        when (kind) {
            0 -> LogUtil.d("ToolsTabFragment", "PreloadImgTask.successful. url: $url.")
            else -> LogUtil.d("MentalCalcEntrance", "PreloadImgTask.successful. url: $url.")
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        when (kind) {
            0 -> LogUtil.d("ToolsTabFragment", "PreloadImgTask.failed. url: $url. e: ${e?.message}")
            else -> LogUtil.d("MentalCalcEntrance", "PreloadImgTask.failed. url: $url. e: ${e?.message}")
        }
        // Returning true marks the failure as handled, so Glide does not call the target's
        // onLoadFailed.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Both branches behave the same; returning true tells Glide the listener handled the
        // result, so the target's onResourceReady is not called and nothing is set on it.
        when (kind) {
            0 -> return logSuccess(target)
            else -> return logSuccess(target)
        }
    }
}
