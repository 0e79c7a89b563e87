package app.dialogs

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the cached file through Glide when one exists. Otherwise it shows the loading state and
 * fetches the URL on IO in the given scope.
 */
suspend fun loadImage(
    coroutineScope: CoroutineScope,
    dialog: ImageDialog,
    imageView: ImageView,
    mUrl: String
) {
    val imagePath = withContext(Dispatchers.IO) {
        loadCachedFile(mUrl, imageView)
    }
    if (imagePath == null) {
        dialog.showLoading(imageView)
        // The launched job isn't awaited, so this function returns before the network load
        // finishes.
        coroutineScope.launch(Dispatchers.IO) {
            imageView.loadImage(mUrl)
        }
    } else {
        Glide.with(imageView).load(imagePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
