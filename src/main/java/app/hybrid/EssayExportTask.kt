/*
 * Asks the server to export an essay for a pair of message ids, then downloads the returned
 * document into the public Downloads folder. The outcome goes back through the action's
 * notifyResult with its success or fail status. run must be called from a coroutine. A failure in
 * the request, the URL or the download sends the fail status with a message, while download
 * progress is only logged.
 */
package app.hybrid

import android.os.Environment
import app.chat.LogUtil2
import app.download.DownloadBuilder
import app.download.DownloadStatus
import app.download.collect2
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.ExportEssayAction
import com.quadalio.aihomework.data.network.model.ExportDocResponse
import com.quadalio.aihomework.utils.CuuidHelper
import app.core.ServiceLocator

class EssayExportTask(
    private val askMsgId: String,
    private val replyMsgId: String,
    private val exportType: String,
    private val action: ExportEssayAction,
    private val callback: JsCallback
) {
    suspend fun run() {
        val apiService = ServiceLocator.getApiService()
        val response = apiService.exportEssay(
            CuuidHelper.getAdId(),
            UserManager.getUidString(),
            this.askMsgId,
            this.replyMsgId,
            this.exportType
        )
        // A null response and a response whose success is false both report the same error text,
        // one in the branch below and the other after it.
        if (response != null) {
            if (!response.success) {
                LogUtil2.log(this.action.tag, "server api request error.")
                this.action.notifyResult(this.action.failStatus, "server api request error.", this.callback)
                return
            }
            val fileUrl = (response.data as ExportDocResponse).fileUrl
            // A null fileUrl becomes an empty string and surrounding whitespace is trimmed, so a
            // blank URL such as "  " counts as missing.
            val url = (fileUrl ?: "").trim()
            if (url.isEmpty()) {
                LogUtil2.log(this.action.tag, "server return fileUrl is empty.")
                this.action.notifyResult(this.action.failStatus, "server return fileUrl is empty.", this.callback)
                return
            }
            LogUtil2.log(this.action.tag, "fetch url: $url")
            // Each call gets its own file name from the current time in milliseconds: "essay_",
            // then that number, then ".doc".
            val str = "essay_${System.currentTimeMillis()}.doc"
            val absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
            if (absolutePath == null || absolutePath.isEmpty()) {
                LogUtil2.log(this.action.tag, "fileSavePath get null or empty!")
            }
            // The download statuses are collected here. Done reports success with no message,
            // Error reports the fail status with the throwable's message, and any other status is
            // ignored.
            DownloadBuilder(absolutePath, url, str).collect2 { status ->
                when (status) {
                    is DownloadStatus.Progress -> LogUtil2.info(this.action.tag, "download progress: " + status.progress + "%")
                    is DownloadStatus.Done -> {
                        LogUtil2.info(this.action.tag, "download success\uff01file saved in: " + status.savePath.path)
                        this.action.notifyResult(this.action.successStatus, null, this.callback)
                    }
                    is DownloadStatus.Error -> {
                        val str2 = "download error\uff0cerrorMessage: " + status.throwable.message
                        LogUtil2.info(this.action.tag, str2)
                        this.action.notifyResult(this.action.failStatus, str2, this.callback)
                    }
                    else -> {}
                }
            }
            return
        }
        LogUtil2.log(this.action.tag, "server api request error.")
        this.action.notifyResult(this.action.failStatus, "server api request error.", this.callback)
    }
}
