/*
 * Submits one multipart form part to businessService.checkQuestionType and returns its response.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response
import okhttp3.MultipartBody

suspend fun NetworkRepository.questionTypeCheck(formBody: MultipartBody.Part): Response<*> {
    return businessService.checkQuestionType(formBody)
}
