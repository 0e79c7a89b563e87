/*
 * Decides whether to upload the original photo and, if so, shrinks and rotates it, writes it to a
 * JPEG temp file and passes that file to OriginImageUploader. Work proceeds only with a non-blank
 * fileName and a known origin image path. The upload is then gated by config and a percentage
 * roll. Any exception along the way is caught and logged rather than passed to the caller.
 */
package app.camera5

import android.graphics.Bitmap
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.ShareDataRepository
import app.abtest.InternalParams
import app.launch.AppPreferences
import app.chat.LogUtil2 as LogHelper
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

class UploadOriginImgCoroutine(
    val fileName: String,
    val takePictureFilePath: CameraPicFilePath,
    val originFilePath: CameraPicFilePath
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            if (fileName.isBlank()) {
                return@runCatching
            }

            val imgPath = takePictureFilePath.takePictutePath
            val originImgUrl = originFilePath.originImgUrl ?: return@runCatching
            val uploadProbText = InternalParams.getItem("uploadProbability")?.value ?: "0"
            // A missing or empty remote value counts as 0. A non-numeric value makes toInt throw,
            // and the error is logged below.
            val uploadProbValue = if (uploadProbText.isEmpty()) 0 else uploadProbText.toInt()
            // Upload with the configured probability (percent)
            val shouldUploadByProb = (0..100).random() <= uploadProbValue
            val initConfig = AppPreferences.initConfig
            // Upload is skipped only when config is loaded, full upload is off and the roll
            // failed, so missing config always uploads. For example, with probability 30, 31 of
            // the 101 possible rolls pass, about 31 percent.
            if (initConfig != null && !initConfig.uploadFullPic && !shouldUploadByProb) {
                return@runCatching
            }

            val cacheFiles = listOf("fileName")
            val rotation = ShareDataRepository.readExifRotation(originImgUrl)
            val smallBitmap = AppCommonUtils.getSmallBitmap(originImgUrl)
            val rotatedBitmap = AppCommonUtils.rotateBitmap(smallBitmap, rotation) ?: return@runCatching
            val originTempFile = File.createTempFile(
                "origin_temp_" + System.currentTimeMillis(), ".jpeg"
            )
            FileOutputStream(originTempFile).use {
                // The image is saved as a JPEG at quality 90, and use closes the stream even if
                // compress throws.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                it.flush()
            }
            OriginImageUploader.upload(fileName, cacheFiles, listOf(originTempFile))
        }.exceptionOrNull()?.let {
            LogHelper.logMessage("uploadOriginImg.exception, ", it.message, "OcrFragment")
        }
    }
}
