/*
 * Downloads a file as a sequence of flow results, reusing a prior response or otherwise fetching
 * the download URL through the API services. Failed or bodiless responses become ErrorResult, and
 * a matching stored file is returned at once as FileResult. Otherwise the body is streamed to the
 * store file with TagResult progress updates, then the MD5, when given, decides between
 * ErrorResult and FileResult. Any exception ends with ErrorResult code -1.
 */
package app.download

import android.text.TextUtils
import app.core.ServiceLocator
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.FileOutputStream

internal suspend fun FlowCollector<Any>.downloadFlowBlock(
    initialResponse: Response<ResponseBody>?,
    downloadBuilder: DownloadBuilder
) {
    try {
        var response = initialResponse
        if (response == null) {
            response = ServiceLocator.getApiServices()
                .fetchFile(downloadBuilder.downloadUrl)
        }
        KeyboardLogUtil.e("DownloadUtils", "startDownload# response:$response")
        if (response != null && !response.isSuccessful) {
            emit(ErrorResult(response.code(), response.message()))
        } else {
            val responseBody = response?.body()
            if (responseBody == null) {
                // A null response and a null body both land here; with no response the code falls
                // back to -1 and an empty message.
                emit(ErrorResult(response?.code() ?: -1, response?.message() ?: ""))
            } else {
                val fileSize = responseBody.contentLength()
                val storeFile = downloadBuilder.storeFile
                val fileMd5 = downloadBuilder.fileMd5
                // A stored file of the expected size (and expected MD5, when one is given) is taken as already downloaded
                if (storeFile.length() == fileSize &&
                    (TextUtils.isEmpty(fileMd5) || BaseUtilConfig.getFileMd5(storeFile) == fileMd5)
                ) {
                    KeyboardLogUtil.i("DownloadUtils", "apk文件已存在")
                    emit(FileResult(storeFile))
                } else {
                    // Any stale or partial file is removed so the copy starts from an empty file.
                    storeFile.delete()
                    storeFile.createNewFile()

                    val input = responseBody.byteStream()
                    val output = FileOutputStream(storeFile)
                    var preProgress = 0
                    input.use {
                        output.use {
                            val buffer = ByteArray(8 * 1024)
                            var totalCount = 0L
                            var len = input.read(buffer)

                            while (len >= 0) {
                                output.write(buffer, 0, len)
                                totalCount += len
                                len = input.read(buffer)

                                // Progress is the percent of the body length received so far; for
                                // example, 40960 of 81920 bytes gives 50. TagResult is emitted
                                // only when this whole-number percent changes, so there is roughly
                                // one update per percent.
                                val progress = (totalCount.toFloat() / fileSize * 100).toInt()
                                if (progress != preProgress) {
                                    preProgress = progress
                                    emit(TagResult(progress, downloadBuilder.storeFile.absolutePath))
                                }
                            }
                        }
                    }

                    // The hash is checked on the finished file, so a mismatch reports failure
                    // while the written bytes stay on disk.
                    if (!TextUtils.isEmpty(fileMd5) && BaseUtilConfig.getFileMd5(storeFile) != fileMd5) {
                        emit(ErrorResult(response?.code() ?: -1, "MD5校验失败"))
                    } else {
                        KeyboardLogUtil.d("DownloadUtils", "下载成功！")
                        emit(FileResult(storeFile))
                    }
                }
            }
        }
    } catch (e: Exception) {
        KeyboardLogUtil.e("DownloadUtils", "download exception ${e.message}")
        emit(ErrorResult(-1, e.message.toString()))
    }
}
