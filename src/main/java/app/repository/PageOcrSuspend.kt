/*
 * Sends one multipart file part with its page index and type to businessService.pageOcr.
 */
package app.repository

import okhttp3.MultipartBody

suspend fun NetworkRepository.`pageOcrSuspend`(pageIndex: Int, type: Int, file: MultipartBody.Part) = businessService.pageOcr(pageIndex, type, file)
