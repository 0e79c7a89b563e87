/*
 * Turns a picked PDF uri into a local file and hands it to PdfSummaryNavigation. File-scheme uris
 * are used in place. Other uris are copied by display name into the pdf folder under the external
 * cache, replacing any copy with the same name. Names that resolve outside that folder, copy
 * failures and empty files end with an error toast. Navigation is switched to the main dispatcher,
 * so run must be called from a coroutine.
 */
package app.tools

import android.net.Uri
import android.util.Log
import android.view.Gravity
import androidx.core.net.toFile
import app.core.ServiceLocator.getAppContext
import app.fragment.BaseViewModel
import app.locale.LocaleHolder
import toast.ToastUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.AppCommonUtils
import com.dradenor.nlog.statistics.Statistics
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfCopyTask(
    private val uri: Uri,
    private val viewModel: BaseViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        val pdfCacheDir = File(getAppContext().externalCacheDir, "pdf")
        if (!pdfCacheDir.exists()) {
            pdfCacheDir.mkdirs()
        }
        val pdfFile = if (uri.scheme == "file") {
            uri.toFile()
        } else {
            // Only the last path segment of the reported name is kept, so "a/b.pdf" becomes
            // "b.pdf"; a name such as ".." still resolves outside the folder and is caught by the
            // check below.
            val pdfName = File(AppCommonUtils.getFileNameFromUri(uri)).name
            val targetFile = File(pdfCacheDir, pdfName)
            if (!isDirectChildOf(targetFile, pdfCacheDir)) {
                ToastUtil.showToast(R.string.str_copy_pdf_error, Gravity.CENTER, 0L)
                return
            }
            targetFile.apply {
                try {
                    // An existing file of the same name is replaced by a fresh copy.
                    if (exists()) {
                        delete()
                    }
                    // If the delete failed, the old file is kept and used as it is.
                    if (!exists()) {
                        // 复制到缓存目录
                        val inputStream = getAppContext().contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            // A null stream is turned into FileNotFoundException so it takes the
                            // same log, toast and cleanup path as a failed copy.
                            LocaleHolder.copyToFile(inputStream, this)
                        } else {
                            throw FileNotFoundException()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("HomeworkTabViewModel", "copy pdf error: ${e.message}")
                    ToastUtil.showToast(R.string.str_copy_pdf_error, Gravity.CENTER, 0L)
                    // Removes the partial copy; any error from the delete is swallowed.
                    runCatching {
                        delete()
                    }
                    return
                }
            }
        }
        // length() is also 0 for a missing file, so a file-scheme uri that points at nothing stops
        // here.
        if (pdfFile.length() <= 0) {
            ToastUtil.showToast(R.string.str_copy_pdf_error, Gravity.CENTER, 0L)
            return
        }
        // The limit is decimal, 30,000,000 bytes, not 30 MiB; oversized cached copies are deleted
        // and oversized files are reported as error scene 2.
        if (pdfFile.length() > 30 * 1000 * 1000) {
            ToastUtil.showToast(R.string.str_chat_send_pdf_file_too_large, Gravity.CENTER, 0L)
            if (uri.scheme != "file") {
                runCatching {
                    pdfFile.delete()
                }
            }
            Statistics.onNlogStatEvent(
                "HKE_007",
                "functionCode",
                "pdf",
                "summaryErrorScene",
                "2"
            )
            return
        }
        // 切换到主线程跳转页面
        withContext(Dispatchers.Main) {
            // The copy above runs on the caller's dispatcher; I1R_011 is logged only after the
            // navigation call returns.
            PdfSummaryNavigation(viewModel, pdfFile).run()
        }
        Statistics.onNlogStatEvent("I1R_011")

    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparing; if canonicalization
     * throws, the result is false and the caller treats it as an error.
     */
    private fun isDirectChildOf(file: File, dir: File): Boolean = runCatching {
        file.canonicalFile.parentFile == dir.canonicalFile
    }.getOrDefault(false)
}
