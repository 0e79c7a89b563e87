/*
 * Preloads a Lottie animation from a URL for PreloadTask: doPreload starts
 * LottieCompositionFactory.fromUrl and suspends until the continuation, handed to the two
 * PreloadLottieCallback listeners, is resumed with the result.
 */
package app.preload

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import android.content.Context
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZipPreloadTask(
    private val context: Context,
    @JvmField val zipUrl: String
) : PreloadTask() {

    @JvmField var done = false
    private val tag = "FloatSearchUtil"

    override fun getKey(): String {
        return zipUrl
    }

    override suspend fun doPreload(): Boolean = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation ->
            val composition = LottieCompositionFactory.fromUrl(context, zipUrl, tag)
            composition.addListener(PreloadLottieCallback(this@ZipPreloadTask, continuation, 0) as LottieListener<LottieComposition>)
            composition.addFailureListener(PreloadLottieCallback(this@ZipPreloadTask, continuation, 1) as LottieListener<Throwable>)
        }
    }

}
