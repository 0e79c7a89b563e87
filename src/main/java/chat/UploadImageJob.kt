package chat

import app.chat.LogUtil2
import com.quadalio.aihomework.data.network.model.AddInfoImgResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Uploads a picture added to a single question and tells [progress] how it went: its state, address and question type. */
class UploadImageJob(
    private val imgFile: String,
    private val viewModel: SingleQuestionViewModel,
    private val progress: (LoadState, String, Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress(LoadState.LOADING, "", 0)
        val file = File(imgFile)
        val part = MultipartBody.Part.createFormData("img", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        val data = withContext(Dispatchers.IO) { viewModel.networkSvc.uploadImage(part, viewModel.userId) }?.data as? AddInfoImgResponse
        LogUtil2.log("UploadImageJob", "uploaded $imgFile: $data")
        if (data == null) progress(LoadState.LOADING_FAILED, "", 0) else progress(LoadState.LOADING_FINISHED, data.filePath, data.questionType)
    }
}
