/*
 * Loads one image from a URI and rotates it by the degree stored for that URI. It then compresses
 * it as JPEG at quality 70 into a new file and records the path in the shared list. Any exception
 * is returned as a failed Result.
 */
package app.camera5

import android.graphics.Bitmap
import android.net.Uri
import app.core.ServiceLocator
import app.util.DeviceIdHelper as HashUtils
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.ShareDataRepository
import com.dradenor.camera.entity.PhotoId
import java.io.File

suspend fun saveCropImageCoroutine(
    uri: Uri,
    localeDirFile: File,
    resultList: MutableList<CaptureImage>
): Result<Boolean> {
    // Adding the current time makes the hash differ when the same URI is saved again.
    val fileName = HashUtils.hash(uri.toString() + System.currentTimeMillis())
    val newPath = File(localeDirFile.path, PhotoId.ADD_INFO_ALBUM.name + fileName + ".jpeg").absolutePath
    return kotlin.runCatching {
        // 保存图片
        val bitmap = AppCommonUtils.loadSampledBitmapFromUri(
            ServiceLocator.appContext,
            uri,
        )
        val rotateBitmap = AppCommonUtils.rotateBitmap(
            bitmap,
            ShareDataRepository.readDegree(uri.toString())
        )
        rotateBitmap?.let {
            AppCommonUtils.compressBitmapToFile(
                rotateBitmap,
                File(newPath),
                Bitmap.CompressFormat.JPEG,
                70,
                uri.toString()
            )
            it.recycle()
        }

        // The path is added even when rotation returns null and no file is written. The Result
        // value is whatever add returns.
        resultList.add(CaptureImage(newPath, 0))
    }
}
