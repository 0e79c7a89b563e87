/*
 * Checks a finished hot-update download against the server's CRC32 and, only on a match, passes
 * the file and its sha back through the two shared Ref holders for the caller to read afterwards.
 * Tag results are ignored and errors are only logged.
 */
package app.hotupdate

import app.download.DownloadResult
import app.download.ErrorResult
import app.download.FileResult
import app.download.TagResult
import app.ext.crc32
import com.quadalio.aihomework.data.network.model.CheckFeHotUpdateResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.utils.logInfo
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadResultHandler(
    private val response: Response<CheckFeHotUpdateResponse>,
    private val fileRef: Ref.ObjectRef<File?>,
    private val shaRef: Ref.ObjectRef<String>
) {

    fun handle(result: DownloadResult) {
        if (result is TagResult) return
        if (result is FileResult) {
            val serverCrc32 = response.data.crc32
            val clientCrc32 = result.file.crc32()
            // A null or blank server checksum always counts as invalid, so the holders keep
            // whatever they held before.
            val isValid = !serverCrc32.isNullOrBlank() && serverCrc32 == clientCrc32
            logInfo("FeHotUpdateManager", "download success！file saved in: ${result.file}. valid = $isValid. serverCrc32 = $serverCrc32. clientCrc32 = $clientCrc32")
            if (isValid) {
                fileRef.element = result.file
                shaRef.element = response.data.sha
            }
        } else if (result is ErrorResult) {
            logInfo("FeHotUpdateManager", "download error，errorMessage: ${result.code}, ${result.message}")
        }
    }
}
