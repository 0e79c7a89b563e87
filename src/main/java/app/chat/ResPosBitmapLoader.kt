/*
 * Fetches the image at url as a bitmap through Glide, skipping the memory cache, then shows the
 * resource-position view with it on the main thread.
 */
package app.chat

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.databinding.FragmentMainChatBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResPosBitmapLoader(
    private val fragment: MainChatFragment,
    private val url: String,
    private val response: ResPosConfigResponse
) {
    suspend fun load() {
        // submit().get() blocks the current thread until the load ends. Any failure becomes a null
        // bitmap, which is still passed to showResPos.
        val bitmap: Bitmap? = runCatching {
            Glide.with((fragment.binding as FragmentMainChatBinding).ivChatUpperRightResPos)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .submit()
                .get()
        }.getOrNull()
        withContext(Dispatchers.Main) {
            fragment.showResPos(response, bitmap)
        }
    }
}
