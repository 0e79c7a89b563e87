/*
 * Uploads one image of a summary task: invoke unpacks the request's base64 image, task id, index
 * and image count into separate arguments.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.SummaryUploadImgReq

class SummaryUploadImg(
    private val services: NetworkRepository,
    private val req: SummaryUploadImgReq,
) {
    suspend operator fun invoke() =
        services.businessService.summaryUploadImg(
            req.imgBase64, req.taskId, req.index, req.imgCnt
        )
}
