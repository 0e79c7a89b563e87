/*
 * Downloads an image with a GET request, decodes it into a bitmap and passes it to
 * AppCommonUtils.savePicToGallery with the shared save callback. A non-200 response or any thrown
 * exception reports status 1 to that callback.
 */
package app.hybrid

import android.app.Activity
import android.graphics.BitmapFactory
import app.chat.LogUtil2 as LogHelper
import com.quadalio.aihomework.utils.AppCommonUtils
import java.net.HttpURLConnection
import java.net.URL

class GalleryPictureSaver(
    private val activity: Activity,
    private val url: String,
) {
    suspend fun save() {
        val callback = ResultCallback.INSTANCE_SAVE
        LogHelper.log("savePicToGallery# netUrl = ", url, "GalleryUtils")
        // Any thrown exception is caught and reported to the callback as status 1.
        runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.requestMethod = "GET"
            // Only a 200 response is read; any other code skips decoding and reports failure.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val stream = connection.inputStream
                val bytes = AppCommonUtils.inputStream2ByteArray(stream)
                // When the byte conversion yields null, nothing is saved and the callback is not
                // invoked here.
                if (bytes != null) {
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    AppCommonUtils.savePicToGallery(activity, bitmap, callback)
                }
            } else {
                callback.invoke(1)
            }
        }.onFailure {
            callback.invoke(1)
        }
    }
}
