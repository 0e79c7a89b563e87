package com.quadalio.aihomework.core.summary

import android.util.Base64
import app.core.ServiceLocator
import app.repository.SummaryUploadImg
import com.quadalio.aihomework.data.network.model.SummaryUploadImgReq
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One photo of a summary task and its upload state: 0 waiting, 1 uploading, 3 uploaded, 2 not sent (no file or no answer), 5 refused by the server. */
class SummaryImgDetail(val path: String, @Volatile var status: Int = 0)

/** The photos of one summary task, in their order. */
class SummaryImgUploadTask(val taskId: String, val imgDetails: List<SummaryImgDetail>)

/**
 * Uploads a summary's photos to /mathai/summarize/uploadimg, one after another, and keeps each task's
 * upload state for the summary pages that poll it.
 */
object SummaryImageTaskManager {
    private val tasks = ConcurrentHashMap<String, SummaryImgUploadTask>()

    fun getTask(taskId: String): SummaryImgUploadTask? = tasks[taskId]

    fun startUpload(taskId: String, paths: List<String>) {
        val task = SummaryImgUploadTask(taskId, paths.map { SummaryImgDetail(it) })
        tasks[taskId] = task
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            task.imgDetails.forEachIndexed { index, img ->
                img.status = 1
                val file = File(img.path.removePrefix("file://"))
                if (!file.isFile) {
                    img.status = 2
                    return@forEachIndexed
                }
                val base64 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                val res = runCatching {
                    SummaryUploadImg(ServiceLocator.apiServices, SummaryUploadImgReq(base64, taskId, index, paths.size))()
                }.getOrNull()
                img.status = when {
                    res == null -> 2
                    res.errNo != 0 -> 5
                    else -> 3
                }
            }
        }
    }
}
