package com.quadalio.aihomework.data.network.model

import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq

/**
 * Confirms the questions found on a whole page, so the server opens their chats.
 */
data class PageOcrAckReq(
    val sceneId: Int,
    val pageOcrId: String,
    val questionRegion: List<IxmeRioReq.PageOcrInfo.QuestionRegion>,
)
