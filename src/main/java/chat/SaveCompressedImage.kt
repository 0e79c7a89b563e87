/*
 * Loads the image behind a URI, rotates it, compresses it to a JPEG in the given directory, and
 * adds an additional-info item for that path to the chat list. Loading, compression and insertion
 * all run inside runCatching, so any exception comes back as a failed Result rather than being
 * thrown. The insertion goes through InsertItemCollector on the main dispatcher, after the file
 * work.
 */
package chat

import android.graphics.Bitmap
import android.net.Uri
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.ShareDataRepository
import com.dradenor.camera.entity.PhotoId
import app.core.ServiceLocator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.DeviceIdHelper

class SaveCompressedImage(
    private val originalImageUri: String,
    private val saveImageDir: File,
    private val callback: SingleQuestionViewModel,
) {
    suspend operator fun invoke(): Result<MergeObservableList<*>> {
        // The current time is hashed together with the URI, so saving the same URI twice in
        // different milliseconds produces different input to the hash.
        val saveFileName = DeviceIdHelper.hash(originalImageUri + System.currentTimeMillis())
        val saveImagePath = File(saveImageDir.path, PhotoId.ADD_INFO_ALBUM.name + saveFileName + ".jpeg").absolutePath
        return runCatching {
            val bitmap = originalImageUri.let {
                val loadedBitmap = AppCommonUtils.loadSampledBitmapFromUri(ServiceLocator.appContext, Uri.parse(it))
                AppCommonUtils.rotateBitmap(loadedBitmap, ShareDataRepository.readDegree(it))
            }
            // A null bitmap skips both compression and recycle. Otherwise the bitmap is recycled
            // only after its bytes are written, so it must not be used afterwards.
            bitmap?.let {
                AppCommonUtils.compressBitmapToFile(
                    it,
                    File(saveImagePath),
                    Bitmap.CompressFormat.JPEG,
                    70,
                    originalImageUri
                )
                it.recycle()
            }
            withContext(Dispatchers.Main) {
                // A collector result that is not a MergeObservableList throws on the cast, and
                // runCatching turns that into a failed Result.
                InsertItemCollector(
                    callback,
                    AdditionalInfoItem(AdditionalInfoBean(System.currentTimeMillis(), saveImagePath), callback),
                    null
                ).invoke(this, null) as MergeObservableList<*>
            }
        }
    }
}
