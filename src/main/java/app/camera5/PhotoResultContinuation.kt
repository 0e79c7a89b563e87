/*
 * Builds the capture result JSON for a BaseCameraFragment and hands it to onCaptureResultAction.
 * Null data yields errNo CANCEL with no data field. Otherwise the bytes become a JPEG data URI
 * under data.photo with errNo SUCCESS; errMsg is empty in both cases.
 */
package app.camera5

import android.util.Base64
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import app.hybrid.ErrorCode
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class PhotoResultContinuation(
    private val data: ByteArray?,
    private val fragment: BaseCameraFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resultJson = JSONObject()
        val photoJson = JSONObject()
        // On the cancel path this object is never attached to the result.
        photoJson.put("photo", "")
        if (data == null) {
            resultJson.put("errNo", ErrorCode.CANCEL)
            resultJson.put("errMsg", "")
            fragment.onCaptureResultAction(resultJson)
            return
        }
        // Flag 0 is Base64.DEFAULT, whose output contains line breaks that end up inside the data
        // URI.
        val base64String = Base64.encodeToString(data, 0)
        photoJson.put("photo", "data:image/jpeg;base64,$base64String")
        resultJson.put("errNo", ErrorCode.SUCCESS)
        resultJson.put("errMsg", "")
        resultJson.put("data", photoJson)
        fragment.onCaptureResultAction(resultJson)
    }
}
