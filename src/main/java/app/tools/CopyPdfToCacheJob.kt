/*
 * Turns a picked PDF URI into a local file and passes it on for summary. File-scheme URIs are read
 * in place; any other scheme is streamed into a "pdf" folder under the external cache, named after
 * the URI's file name. Empty files and files over the size limit end with a toast, and an accepted
 * file goes to SavePdfDirectionJob on the main dispatcher. ResultCallbackWrapper launches it on
 * Dispatchers.IO, so the copy runs off the main thread.
 */
package app.tools

import android.net.Uri
import android.util.Log
import android.view.Gravity
import androidx.core.net.toFile
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.AppCommonUtils
import com.dradenor.nlog.statistics.Statistics
import app.locale.LocaleHolder
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil
import java.io.File
import java.io.FileNotFoundException

class CopyPdfToCacheJob(private val sourceUri: Uri, private val viewModel: HistoryListViewModel) {
    suspend fun run() {
        val cacheDir = File(ServiceLocator.getAppContext().externalCacheDir, "pdf")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        val pdfFile: File = if (sourceUri.scheme == "file") {
            sourceUri.toFile()
        } else {
            val fileName = AppCommonUtils.getFileNameFromUri(sourceUri)
            val target = File(cacheDir, fileName)
            // Canonical paths resolve ".." segments, so a name such as "../x.pdf" lands outside
            // cacheDir and is rejected; the appended separator also keeps a sibling folder like
            // "pdf2" from passing the prefix test for "pdf".
            if (!target.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                Log.e("HomeworkTabViewModel", "copy pdf error: invalid file name")
                ToastUtil.show(R.string.error_no_suitable_messages, Gravity.CENTER, 0L)
                return
            }
            try {
                // The file is copied each time, replacing any cached file with the same name.
                run {
                    // A null stream is turned into an exception so it takes the same
                    // toast-and-cleanup path as a failed copy.
                    val input = ServiceLocator.getAppContext().contentResolver.openInputStream(sourceUri) ?: throw FileNotFoundException()
                    LocaleHolder.copyToFile(input, target)
                }
            } catch (e: Exception) {
                Log.e("HomeworkTabViewModel", "copy pdf error: ${e.message}")
                ToastUtil.show(R.string.error_no_suitable_messages, Gravity.CENTER, 0L)
                // Removes a partly written copy; runCatching keeps a failing delete from escaping
                // the handler.
                runCatching { target.delete() }
                return
            }
            target
        }

        // length() is 0 for a missing file as well, so a file URI that points nowhere also stops
        // at the next check.
        val size = pdfFile.length()
        if (size <= 0) {
            ToastUtil.show(R.string.error_no_suitable_messages, Gravity.CENTER, 0L)
            return
        }
        // Files over 30,000,000 bytes are rejected; only cached copies are deleted, a file read in
        // place from a file URI is kept.
        if (size > 30000000) {
            ToastUtil.show(R.string.ai_upload_file_rule, Gravity.CENTER, 0L)
            if (sourceUri.scheme != "file") runCatching { pdfFile.delete() }
            Statistics.onNlogStatEvent("HKE_007", "functionCode", "pdf", "summaryErrorScene", "2")
            return
        }
        // The job runs on the IO dispatcher, so emitting the navigation state is moved to the main
        // thread.
        withContext(Dispatchers.Main) {
            SavePdfDirectionJob(viewModel, pdfFile).run()
        }
        Statistics.onNlogStatEvent("I1R_011")
    }
}
