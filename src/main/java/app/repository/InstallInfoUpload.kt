/*
 * Sends device id, source, version and timestamp to businessService.installInfo, returning its
 * response untouched.
 */
package app.repository

import com.quadalio.aihomework.data.network.model.Response

suspend fun NetworkRepository.installInfoUpload(
    deviceId: String,
    source: String,
    version: String,
    timestamp: String
): Response<*> {
    return businessService.installInfo(deviceId, source, version, timestamp)
}
