package app.camera5

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.touch.PhotoConfig
import com.homework.searchai.ui.helper.SearchAIHandlerThread
import kotlinx.coroutines.Job

/**
 * The picture the crop is about to show (CropImageHelper.setCropImagePath), decoded off the main thread as soon
 * as it is named so that the crop page finds it ready, and the AI crop's thread.
 */
object UploadBridge {
    @Volatile
    var cropImagePath: String? = null

    /** The decoded picture of [cropImagePath], once [loadJob] is done. */
    @Volatile
    var cropResult: Bitmap? = null

    var loadJob: Job? = null

    val aiThread: Lazy<SearchAIHandlerThread> = lazy { UtilsHandlerFactoryLambda.handlerThreadInstance() as SearchAIHandlerThread }

    /** Decodes [path] no larger than the photo width the camera uses; a picture named since then keeps its own result. */
    fun loadCropImage(path: String) {
        val maxSide = PhotoConfig.photoWidth.takeIf { it > 0 } ?: DEFAULT_MAX_SIDE
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (path == cropImagePath) cropResult = bitmap
    }

    private const val DEFAULT_MAX_SIDE = 1440
}
