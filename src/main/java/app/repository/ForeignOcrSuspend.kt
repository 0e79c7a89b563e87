package app.repository

import okhttp3.MultipartBody

/** 外文OCR */
suspend fun NetworkRepository.foreignOcr(
    imagePart: MultipartBody.Part
) = businessService.foreignOcr("", imagePart)
