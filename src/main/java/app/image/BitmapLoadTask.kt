/*
 * Loads an image from a URI with Glide on the IO dispatcher, bypassing the memory cache, then
 * passes the bitmap to MediaUtils.saveBitmap on the main dispatcher with the stored title,
 * headers, file name, folder and description.
 */
package app.image

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaUtils

class BitmapLoadTask(
    private val context: Context,
    private val uri: Uri,
    private val title: String,
    private val subtitle: String,
    private val headers: Map<String, String>,
    private val fileName: String,
    private val folder: String,
    private val description: String,
) {
    suspend fun load() {
        // Load the image off the main thread; a failed load yields null.
        val bitmap = withContext(Dispatchers.IO) {
            // submit().get() blocks until Glide finishes, which is why it runs in the IO context;
            // any exception becomes a null bitmap, and that null is still handed to saveBitmap.
            val result = runCatching {
                Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .skipMemoryCache(true)
                    .submit()
                    .get()
            }.getOrNull()
            KeyboardLogUtil.d("push", "img onResourceReady: " + (result != null))
            result
        }
        withContext(Dispatchers.Main) {
            MediaUtils.saveBitmap(context, title, subtitle, headers, fileName, folder, description, bitmap)
        }
    }
}
