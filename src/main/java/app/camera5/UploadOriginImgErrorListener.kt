/*
 * Handles a failed network request by logging its message under the OcrFragment tag and then
 * deleting each listed file. Delete results are ignored and any exception is swallowed.
 */
package app.camera5

import app.chat.LogUtil2 as LogHelper
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import java.io.File

class UploadOriginImgErrorListener(val files: List<File>) : Net.ErrorListener() {
    override fun onErrorResponse(error: NetError) {
        LogHelper.logMessage("uploadOriginImg.onErrorResponse, ", error.message, "OcrFragment")
        // Remove the temporary files, ignoring any failure
        runCatching {
            for (file in files) {
                file.delete()
            }
        }
    }
}
