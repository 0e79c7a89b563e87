/*
 * Uploads the OCR fragment's image bytes for recognition and reports the outcome back to that
 * fragment. The suspend upload copies the bytes into a temporary JPEG and sends it as a multipart
 * field "fileName". It deletes the file and then, if the fragment is still attached, branches. A
 * missing response shows a network-error toast, logs OCR_FAILED and schedules a retry. Success
 * shows the parsed result, error 3 clears the local user and opens login, and any other error
 * shows a null result.
 */
package app.ocr

import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.util.StringResources.getString
import app.core.ServiceLocator
import app.repository.foreignOcr
import app.locale.LocaleHolder
import app.user.UserManager
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ForeignOcrResponse
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

class OcrUploadCoroutine(private val ocrFragment: OcrFragment) {
    suspend fun upload() {
        val file = File.createTempFile("temp_", ".jpeg")
        LocaleHolder.copyToFile(ByteArrayInputStream(ocrFragment.imageBytes), file)
        // An empty file means no bytes were written. OcrEmptyFileHandler then runs on the main
        // dispatcher and no request is sent.
        if (file.length() == 0L) {
            LogUtil2.e("OcrFragment", "empty file")
            runCatching { file.delete() }
            withContext(Dispatchers.Main, OcrEmptyFileHandler(ocrFragment))
            return
        }

        val fileRequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("fileName", file.name, fileRequestBody)

        // No answer (the network failed) is null, as the repository's uploads give it.
        val response = runCatching { ServiceLocator.getApiServices().foreignOcr(body) }.getOrNull()
        // The file is removed whether or not the call answered, and any delete failure is
        // swallowed.
        runCatching { file.delete() }

        // This check comes after the network wait because the fragment may have been detached
        // meanwhile; in that case nothing is shown or reported.
        if (ocrFragment.getContext() == null || ocrFragment.isAdded.not()) {
            return
        }
        if (response == null) {
            ToastUtil.showToast(
                getString(
                    R.string.common_network_error,
                    ServiceLocator.getAppContext()
                )
            )

            // 埋点
            AnalyticsTracker.logNlogEvent("OCR_FAILED")

            ocrFragment.reportOcrStatus(-1)
            // The retry runs on the main handler after 2000 ms, with 2 passed to OcrRetryRunnable
            // as given.
            MainThreadUtil.mainHandler.postDelayed(OcrRetryRunnable(ocrFragment, 2), 2000)
            return
        }
        if (response.success) {
            ocrFragment.reportOcrStatus(1)
            ocrFragment.showOcrResult(response.data as ForeignOcrResponse?, false)
        } else {
            LogUtil2.e("OcrFragment", "ocr.error, msg: " + response.errMsg + ", code: " + response.errNo)
            ocrFragment.reportOcrStatus(0)
            if (response.errNo == 3) {
                UserManager.cleanLocalUserInfo()
                ocrFragment.navigateTo(MainDirections.actionGlobalLoginFragment(from = "2"))
            } else {
                // The second argument is true only when errNo is exactly 10007000.
                ocrFragment.showOcrResult(null, response.errNo == 10007000)
            }
        }
    }
}
