/*
 * Reports the photo result to RecentScreenshots. An empty string becomes FILE_NOT_FOUND_ERROR;
 * otherwise the string is put into args under "photo" and sent with SUCCESS.
 */
package app.hybrid

import com.quadalio.aihomework.core.hybrid.RecentScreenshots
import org.json.JSONObject

class PhotoResultSender(
    private val photoBase64: String,
    private val data: RecentScreenshots,
    private val args: JSONObject,
) {
    fun send() {
        if (photoBase64.isEmpty()) {
            data.sendResult(
                ErrorCode.FILE_NOT_FOUND_ERROR,
                args,
            )
            return
        }
        args.put("photo", photoBase64)
        data.sendResult(
            ErrorCode.SUCCESS,
            args,
        )
    }
}
