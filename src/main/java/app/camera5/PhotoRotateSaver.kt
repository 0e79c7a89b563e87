/*
 * Walks the fragment's album list in place, decoding each photo through
 * AppCommonUtils.getSmallBitmap and reading its EXIF orientation. Only orientations 3, 6 and 8
 * cause a rewrite. When one is written, the bean's path is replaced with the new file's path, so
 * code that reads albumList after this block finishes sees the new paths. Beans with an empty path
 * or an undecodable image are left untouched.
 */
package app.camera5

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

// Rewrites album photos that carry an EXIF rotation into upright copies in the cache folder
class PhotoRotateSaver(private val fragment: CustomAlbumFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (bean: CustomAlbumAdapter.CustomAlbumBean in fragment.albumList) {
            val path: String = bean.path
            if (path.isEmpty()) {
                continue
            }
            // getSmallBitmap returning null skips the bean without changing it.
            val bitmap: Bitmap = AppCommonUtils.getSmallBitmap(path) ?: continue

            var rotation = 0
            try {
                // A missing tag defaults to 1. Values other than 3, 6 or 8, including mirrored
                // ones such as 2, and any read error leave rotation at 0.
                val orientation = ExifInterface(path).getAttributeInt("Orientation", 1)
                if (orientation == 3) {
                    rotation = 180
                } else if (orientation == 6) {
                    rotation = 90
                } else if (orientation == 8) {
                    rotation = 270
                }
            } catch (ignored: IOException) {
            }

            if (rotation != 0) {
                val width = bitmap.width
                val height = bitmap.height
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // For 90 or 270 degrees the dimensions swap, so a 400 x 300 bitmap becomes 300 x
                // 400; the final true applies filtering while rotating.
                val rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)

                // The context is read for each photo, so if the fragment has no context the bean
                // keeps its original path.
                val context = fragment.context
                val absolutePath: String?
                if (context != null) {
                    val dir = File(context.cacheDir.absolutePath + File.separator + "photo")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // Files are named by the current millisecond under cacheDir/photo.
                    absolutePath = File(dir, "${System.currentTimeMillis()}.jpg").absolutePath
                } else {
                    absolutePath = null
                }

                if (absolutePath != null) {
                    val file = File(absolutePath)
                    if (!file.parentFile.exists()) {
                        file.parentFile.mkdirs()
                    }
                    var stream: OutputStream? = null
                    try {
                        stream = BufferedOutputStream(FileOutputStream(file))
                        // JPEG quality 100 is used for the written copy.
                        rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    } catch (ignored: IOException) {
                    } finally {
                        try {
                            stream?.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    bean.path = absolutePath
                }
            }
            // The decoded source bitmap is recycled at the end of every pass that got this far,
            // whether or not a copy was written.
            bitmap.recycle()
        }
    }
}
