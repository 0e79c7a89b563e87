/*
 * Unpacks a GetGuideMessageRequest into its isFirst and pageFrom fields for businessService.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.GetGuideMessageRequest

suspend fun NetworkRepository.getGuideMessage(data: GetGuideMessageRequest) =
    businessService.getGuideMessage(data.isFirst, data.pageFrom)
