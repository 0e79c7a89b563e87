/*
 * Sends the request id as prodId and its list as a JSON string built by ServiceLocator's Gson.
 */
package app.repository

import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.SubmitCancelSubsQuestionRequestBody

suspend fun NetworkRepository.submitCancelSubs(data: SubmitCancelSubsQuestionRequestBody) =
    businessService.submitCancelSubsReason(
        prodId = data.id,
        submitList = ServiceLocator.gson.toJson(data.list)
    )
