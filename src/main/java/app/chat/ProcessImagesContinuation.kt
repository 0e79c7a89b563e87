/*
 * Copies each picked image to a JPEG at quality 70 and stores the new paths in imagePaths, in
 * input order. An image already under the image directory is decoded scaled, turned by its EXIF
 * angle and then by its own degree, and written back over the same path. An image from elsewhere
 * gets a new camera file, numbered from an index kept on the view model, and is read through a Uri
 * instead.
 */
package app.chat


import app.log.Logger2
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.ImageExifUtils
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.PhotoFileUtils
import app.core.ServiceLocator
import app.util.StorageDirs as FileDirUtils
import app.util.StorageDirs
import java.io.File

/**
 * 处理 PhotoSummaryChatViewModel 的图片。
 * @param viewModel 拥有该函数的实例。
 */
internal class ProcessImagesContinuation(private val viewModel: PhotoSummaryChatViewModel) {

    suspend fun invoke() {
        val imgDir = FileDirUtils.getDirectory(StorageDirs.IMAGE)
        val images = viewModel.images
        Logger2.info("PhotoSummaryChatViewModel", "onFEPageInitiated images ${images}")
        val newImages = ArrayList<String>()
        // 一旦遇到不在图片目录中的图片，之后的图片都按 Uri 读取
        var isExternal = false
        for (image in images) {
            val realPath: String = image.path
            val newPath: String
            if (realPath.startsWith(imgDir.absolutePath, false)) {
                newPath = realPath
            } else {
                // cameraIndex grows before the file is made, so starting from 0 the first outside
                // image gets file index 1 and the next one gets 2.
                val index: Int = viewModel.cameraIndex
                isExternal = true
                viewModel.cameraIndex = index + 1
                val tmpImageFile: File = PhotoFileUtils.getPhotoFile(PhotoId.MULTIPLE_CAMERA, viewModel.cameraIndex)
                newPath = tmpImageFile.absolutePath
            }
            newImages.add(newPath)
            // Each path is added to newImages before any decoding, so the list keeps one entry per
            // input even when decoding or writing fails below.
            if (!isExternal) {
                val originalBitmap = AppCommonUtils.decodeScaledBitmap(ServiceLocator.getContext(), realPath)
                val exifDegree: Int = ImageExifUtils.readExifDegree(realPath)
                var bitmap = AppCommonUtils.rotateBitmap(originalBitmap, exifDegree) ?: continue
                // runCatching here and the inner catch keep a failed extra rotation from stopping
                // the loop, and the bitmap then stays turned by the EXIF angle only.
                runCatching {
                    val degree: Int = image.degree
                    if (degree != 0) {
                        val matrix: Matrix = Matrix()
                        matrix.setRotate(degree.toFloat())
                        try {
                            // 这里有可能会有Exception
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                        } catch (e: Exception) {
                        }
                    }
                }
                val outFile: File = File(newPath)
                AppCommonUtils.compressBitmapToFile(bitmap, outFile, Bitmap.CompressFormat.JPEG, 70, realPath)
            } else {
                // Any failure in this block, including a null bitmap reaching the !! below, is
                // absorbed and the loop goes on to the next image.
                runCatching {
                    // A camera page is a plain file path, which the content resolver reads only as a file uri.
                    val uri = if (realPath.startsWith("/")) Uri.fromFile(File(realPath)) else Uri.parse(realPath)
                    val bm = AppCommonUtils.loadSampledBitmapFromUri(ServiceLocator.getContext(), uri)!!
                    val tmpImage: File = File(newPath)
                    AppCommonUtils.compressBitmapToFile(bm, tmpImage, Bitmap.CompressFormat.JPEG, 70, realPath)
                }
            }
        }
        viewModel.imagePaths = newImages
        Logger2.info("PhotoSummaryChatViewModel", "onFEPageInitiated final newImages ${newImages}")
    }
}
