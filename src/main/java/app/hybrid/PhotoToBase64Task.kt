/*
 * Copies a gallery image into the header photo file, decodes it at reduced size and re-encodes it
 * as JPEG. The result goes as a data URL to SelectPhotoLambda on the main thread. Any failure
 * while copying or decoding gives an empty string instead of an error, so the lambda is always
 * invoked.
 */
package app.hybrid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.quadalio.aihomework.core.hybrid.SelectPhoto
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.CameraUtil
import com.dradenor.camera.util.PhotoFileUtils
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.FileInputStream

class PhotoToBase64Task(
    private val uri: Uri,
    private val payload: JSONObject,
    private val photo: SelectPhoto
) {
    suspend fun run() {
        val base64 = try {
            val file = PhotoFileUtils.getPhotoFile(PhotoId.HEADER)
            CameraUtil.copyGalleryImage(ServiceLocator.getAppContext(), uri, file)

            FileInputStream(file).use { inputStream ->
                ByteArrayOutputStream().use { outputStream ->
                    val imageData = inputStream.readBytes()

                    val options = BitmapFactory.Options().apply {
                        // A sample size of 2 halves both width and height, so a 4000 by 3000 photo
                        // decodes as 2000 by 1500. RGB_565 stores two bytes per pixel.
                        inSampleSize = 2
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)

                    // decodeByteArray returns null for data it cannot decode, and that case also
                    // yields an empty string.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        "data:image/jpeg;base64,${Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)}"
                    } else {
                        ""
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("PhotoProcess", "Failed to process image", e)
            ""
        }

        withContext(Dispatchers.Main) {
            SelectPhotoLambda(payload, base64, photo, null).invokeSuspend(Unit)
        }
    }
}
