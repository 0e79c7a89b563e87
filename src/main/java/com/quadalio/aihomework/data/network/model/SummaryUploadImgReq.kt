package com.quadalio.aihomework.data.network.model

/**
 * One image of a multi-image summary task: index counts from 0 up to imgCnt - 1.
 */
data class SummaryUploadImgReq(
    val imgBase64: String,
    val taskId: String,
    val index: Int,
    val imgCnt: Int,
)
