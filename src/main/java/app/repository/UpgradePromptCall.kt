/*
 * Asks the business service for the upgrade prompt, sending only the request's A/B test name and
 * value.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.UpgradePromptReq

class UpgradePromptCall(
    private val repository: NetworkRepository,
    private val request: UpgradePromptReq
) {
    suspend operator fun invoke() =
        repository.businessService.getUpgradePrompt(request.abTestName, request.abTestValue)
}
