/*
 * Fetches details for one question id from the business service.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response

suspend fun NetworkRepository.questionDetailsFetch(questionId: String): Response<*> {
    return businessService.getQuestionDetails(questionId)
}
