/*
 * Sends an OCR file upload, with useAltDomain choosing the dedicated proxy service, which is the
 * only one that receives aduid.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.monitor.MonitorTag
import okhttp3.MultipartBody

suspend fun NetworkRepository.inlandOcrRequest(
    useAltDomain: Boolean,
    aduid: String,
    authFlag: Int,
    filePart: MultipartBody.Part,
    tag: MonitorTag?
): Response<*> {
    // Both branches pass a fixed 1 alongside authFlag, the file part and the tag.
    return if (useAltDomain) {
        inlandDedicatedService.inlandOcrProxy(aduid, 1, authFlag, filePart, tag)
    } else {
        inlandService.inlandOcr(1, authFlag, filePart, tag)
    }
}
