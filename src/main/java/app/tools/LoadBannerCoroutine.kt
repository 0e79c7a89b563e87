/*
 * Loads a banner image into the fragment's ivPkBanner from a file looked up on the IO dispatcher;
 * when no file is found it notifies the fragment and starts LoadTopBannerCoroutine instead.
 */
package app.tools

import com.bumptech.glide.Glide
import com.quadalio.aihomework.ui.tools.ToolsTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers

class LoadBannerCoroutine(private val fragment: ToolsTabFragment, private val bannerPath: String) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The file lookup runs on Dispatchers.IO rather than on the caller's context.
        val tempFile = withContext(Dispatchers.IO) { TutorVideoResumeCoroutine(fragment, bannerPath).invoke(this) }
        if (tempFile == null) {
            fragment.onBannerFileMissing()
            // Launched in the caller's scope rather than awaited, so invoke returns before it
            // finishes.
            coroutineScope.launch(Dispatchers.IO) {
                LoadTopBannerCoroutine(fragment, bannerPath).invoke(this)
            }
        } else {
            fragment.requireBinding().apply {
                // Memory and disk caching are both off, so the file is decoded afresh on each
                // load.
                Glide.with(ivPkBanner)
                    .asDrawable()
                    .load(tempFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPkBanner)
            }
        }
    }
}
