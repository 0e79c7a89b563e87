package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ResPosDialogBean

/**
 * Loads the activities of a floating resource position (8, the photo page's cover dialog; 9, the
 * chat page's) from the server, picks the one to show within the show limits and posts it.
 */
object FloatResPosLimitUtils {
    private const val TAG = "FloatResPosLimitUtils"

    /**
     * [previewCount] names the activity to preview; with [over] set, that activity is shown as it is,
     * past the limits and without counting.
     */
    suspend fun loadResPos(type: Int, previewCount: Int, over: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val list = ServiceLocator.apiServices.getResPosConfig(type, previewCount)?.data as? List<ResPosConfigResponse>
        LogUtil.d(TAG, "loadResPos# type=$type, previewCount=$previewCount, list=$list")
        when (type) {
            8 -> ResPosUtils.dialogOpenConfigList = list
            9 -> ResPosUtils.chatPageConfigList = list
        }
        val bean = if (over) {
            list?.firstOrNull()?.let { ResPosDialogBean(it, type, false) }
        } else {
            ResPosUtils.selectResPosConfig(type)
        }
        when (type) {
            8 -> ResPosUtils.resPosLiveData.postValue(bean)
            9 -> ResPosUtils.dialogLiveData.postValue(bean)
        }
    }
}
