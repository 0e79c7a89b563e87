/*
 * Shows an image for a PK entrance dialog and prefers a cached file. LoadCachedFileCoroutine looks
 * for the file on IO. If there is none, the dialog shows loading and LoadImageCoroutine is
 * launched on IO in the given scope. A file that is found goes to Glide, bypassing its memory and
 * disk caches.
 */
package app.dialogs

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadImage(
    coroutineScope: CoroutineScope,
    dialog: PkEntranceDialog,
    imageView: ImageView,
    mUrl: String
) {
    @Suppress("UNCHECKED_CAST")
    val imagePath = withContext(Dispatchers.IO, LoadCachedFileCoroutine(imageView, mUrl, null) as suspend CoroutineScope.() -> File?)
    // The function suspends only for the cache lookup. It returns without waiting for the launched
    // download.
    if (imagePath == null) {
        dialog.showLoading(imageView)
        @Suppress("UNCHECKED_CAST")
        coroutineScope.launch(Dispatchers.IO, block = LoadImageCoroutine(imageView, mUrl, null) as suspend CoroutineScope.() -> Unit)
    } else {
        Glide.with(imageView).load(imagePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
