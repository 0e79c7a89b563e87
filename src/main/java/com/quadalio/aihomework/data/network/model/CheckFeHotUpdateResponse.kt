/*
 * Gson fills these fields from the JSON keys named in each annotation.
 */
package com.quadalio.aihomework.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * crc32 is read from the OSSFileMD5 key, and any field whose key is absent stays null.
 */
data class CheckFeHotUpdateResponse(
        @SerializedName("Sha") val sha: String?,
        @SerializedName("OSSFileURL") val oSSFileURL: String?,
        @SerializedName("OSSFileMD5") val crc32: String?,
)
