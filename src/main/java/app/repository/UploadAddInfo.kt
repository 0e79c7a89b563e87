package app.repository

import okhttp3.MultipartBody

/** 上传附加信息 */
suspend fun NetworkRepository.uploadAddInfo(
    file: MultipartBody.Part,
    addInfo: String,
) = businessService.uploadAddInfo(file, addInfo)
