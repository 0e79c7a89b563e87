/*
 * Turns each of the owner's pending captured images into a compressed JPEG and gives the owner the
 * resulting list of paths for upload. For each pending message it picks a destination. An image
 * already under the image directory is rewritten at its own path. Any other image goes to a new
 * camera photo file from PhotoFileUtils, indexed by the owner's chatInitCameraIndex. run reads
 * owner.pendingMessages and writes owner.pendingUploads, so it needs the pending messages set
 * first. The counter lives on the owner, so indexes keep rising across runs.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import app.core.ServiceLocator
import app.util.StorageDirs as DirectoryUtil
import app.util.StorageDirs
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.ExifUtils
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.PhotoFileUtils
import java.io.File
import java.util.ArrayList

internal class ImageCopyCoroutine(
    private val owner: ChatInitOwner
) {

    suspend fun run() {
        val subdir = DirectoryUtil.getDirectory(StorageDirs.IMAGE)
        val scope = KeyboardLogUtil.scope
        val tag = owner.getLogTag()
        LogUtil2.debug(tag, "onFEPageInitiated images ${owner.pendingMessages}")
        val newImages = ArrayList<String>()
        for (captureImage in owner.pendingMessages) {
            val originPath = captureImage.path
            val cachePath = subdir.absolutePath
            // Images already in the image directory are rewritten in place, others are copied to a new camera file
            val skipCopy = originPath.startsWith(cachePath)
            // Example: with the index at 4, a path outside the directory raises it to 5 and asks
            // for photo file 5. A path inside the directory keeps its own path and leaves the
            // index at 4.
            val dstFilePath = if (skipCopy) {
                originPath
            } else {
                owner.chatInitCameraIndex = owner.chatInitCameraIndex + 1
                PhotoFileUtils.getPhotoFile(PhotoId.MULTIPLE_CAMERA, owner.chatInitCameraIndex).absolutePath
            }
            // Paths are added in pendingMessages order and before any write. In the copy branch a
            // failure is swallowed by runCatching, so the path stays in the list even if no file
            // was written.
            newImages.add(dstFilePath)
            if (skipCopy) {
                val displayBm = AppCommonUtils.decodeScaledBitmap(ServiceLocator.getAppContext(), originPath)
                // The EXIF rotation is applied here first; the message's own degree is applied on
                // top of it below.
                val srcBm = AppCommonUtils.rotateBitmap(displayBm, ExifUtils.getExifDegree(originPath))
                var rotated: Bitmap = srcBm
                // Any failure in the extra rotation, including a throwing createBitmap, falls back
                // to the EXIF-corrected bitmap, so the file is still written.
                runCatching {
                    val degree = captureImage.degree
                    if (degree != 0) {
                        val matrix = Matrix().apply { setRotate(degree.toFloat()) }
                        val w = srcBm.width
                        val h = srcBm.height
                        rotated = try {
                            Bitmap.createBitmap(srcBm, 0, 0, w, h, matrix, false)
                        } catch (e: Exception) {
                            srcBm
                        }
                    }
                }
                // Overwrites the original file at JPEG quality 70; in this branch a throw is not
                // caught and leaves run.
                AppCommonUtils.compressBitmapToFile(rotated, File(dstFilePath), Bitmap.CompressFormat.JPEG, 70, originPath)
            } else {
                runCatching {
                    // The path is parsed as a Uri, and no EXIF or degree rotation is applied in
                    // this branch.
                    val bitmap = AppCommonUtils.loadSampledBitmapFromUri(
                        ServiceLocator.getAppContext(),
                        Uri.parse(originPath)
                    )
                    AppCommonUtils.compressBitmapToFile(bitmap, File(dstFilePath), Bitmap.CompressFormat.JPEG, 70, originPath)
                }
            }
        }
        // Replaces pendingUploads with this run's list rather than appending to it.
        owner.pendingUploads = newImages
        val scope2 = KeyboardLogUtil.scope
        LogUtil2.debug(owner.getLogTag(), "onFEPageInitiated final newImages $newImages")
    }
}
