package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.EssayExportTask
import app.hybrid.ExportEssayResultTask
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.quadalio.aihomework.utils.MainThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * An essay page's core_downloadDocFile: the server makes a document of the essay (the reply to the
 * ask the page names), which is downloaded into the phone's Downloads; the page hears how it ended.
 */
@FeAction(name = "core_downloadDocFile")
class ExportEssayAction : WebAction() {
    val tag = "ExportEssayAction"
    val downloading = "downloading"
    val successStatus = "success"
    val failStatus = "fail"

    override fun onAction(activity: Activity, `object`: JSONObject?, returnCallback: JsCallback) {
        val params = `object` ?: JSONObject()
        exportEssay(params.optString("askMsgId"), params.optString("replyMsgId"), params.optString("exportType", "doc"), returnCallback)
    }

    fun exportEssay(askMsgId: String, replyMsgId: String, exportType: String, callback: JsCallback) {
        ServiceLocator.appScope.launch(Dispatchers.IO) { EssayExportTask(askMsgId, replyMsgId, exportType, this@ExportEssayAction, callback).run() }
    }

    /** Tells the page the export's [status] ([errstr] on a failure), with its toast, on the main thread. */
    fun notifyResult(status: String, errstr: String?, callback: JsCallback) {
        MainThreadUtil.runOnMainThread { ExportEssayResultTask(status != failStatus, status, this, "", errstr ?: "", callback).run() }
    }
}
