/*
 * Uploads the file as a JPEG multipart part under the form field fileName through networkService,
 * then passes the response to handleUploadResponse on the main thread; errors from the upload call
 * are not caught here.
 */
package ixmerio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// ── UploadImageCoroutine ──────────────────────────────────────────────────────
suspend fun IxmeRioViewModel.UploadImageCoroutine(
    f: File,
    bd_bduss: Int,
    platform: Int,
) {
    val raw = f.asRequestBody("image/jpeg".toMediaTypeOrNull())
    val filePart = MultipartBody.Part.createFormData("fileName", f.name, raw)
    val res = networkService.uploadPart(bd_bduss, platform, filePart)
    withContext(Dispatchers.Main) {
        handleUploadResponse(res)
    }
}
