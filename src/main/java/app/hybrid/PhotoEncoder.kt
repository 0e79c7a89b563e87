/*
 * Reads the latest screenshot off the main thread and turns its file into a base64 data URI
 * string. The string goes to PhotoResultSender on the main dispatcher, where an empty string means
 * there is no usable photo.
 */
package app.hybrid

import android.util.Base64
import app.core.ServiceLocator
import com.syronix.baseutil.BaseUtilConfig
import com.quadalio.aihomework.core.hybrid.RecentScreenshots
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import screenshots.getLatestScreenshot

class PhotoEncoder(
    private val data: RecentScreenshots,
    private val args: JSONObject,
) {
    suspend fun encode() {
        val context = ServiceLocator.getAppContext()
        val photo = withContext(Dispatchers.IO) {
            getLatestScreenshot(context)
        }
        // A missing screenshot or path gives an empty path, so photoBase64 stays empty.
        val path = photo?.second ?: ""
        var photoBase64 = ""
        if (path.isNotEmpty()) {
            val file = File(path)
            var data: String
            if (file.exists() && file.isFile) {
                val fileBytes = BaseUtilConfig.readFileBytes(file)
                // Encoding errors and null or empty file bytes both fall back to an empty payload,
                // but the data URI prefix is still added.
                val encoded = runCatching {
                    if (fileBytes != null && fileBytes.isNotEmpty()) {
                        Base64.encodeToString(fileBytes, 2)
                    } else {
                        ""
                    }
                }.getOrDefault("")
                data = "data:image/jpg;base64," + encoded
            } else {
                data = ""
            }
            photoBase64 = data
        }
        withContext(Dispatchers.Main) {
            // Here data is the RecentScreenshots property, because the local string of the same
            // name is out of scope.
            PhotoResultSender(photoBase64, data, args).send()
        }
    }
}
