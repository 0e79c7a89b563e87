/*
 * Uploads one image file for the user and reports the result through the callback. The file is
 * sent as the multipart part "img" with the content type image/jpeg. A successful response passes
 * LOADING_FINISHED with the server file path and question type; a null or unsuccessful response
 * passes LOADING_FAILED.
 */
package chat

import com.quadalio.aihomework.data.network.model.AddInfoImgResponse
import com.quadalio.aihomework.data.network.model.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadImageCoroutine(
    private val imagePath: String,
    private val viewModel: SingleQuestionViewModel,
    private val callback: (loadState: LoadState, url: String, questionType: Int) -> Unit
) {
    suspend operator fun invoke() {
        val file = File(imagePath)
        // The content type is image/jpeg whatever the file's real format is.
        val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("img", file.name, requestFile)
        val response: Response<AddInfoImgResponse>? =
            viewModel.networkService.uploadImage(body, viewModel.userId)
        if (response?.success == true) {
            val data = response.data as AddInfoImgResponse
            callback(LoadState.LOADING_FINISHED, data.filePath, data.questionType)
        } else {
            // A failure reports an empty URL and question type 0.
            callback(LoadState.LOADING_FAILED, "", 0)
        }
    }
}
