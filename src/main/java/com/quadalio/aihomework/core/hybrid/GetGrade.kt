package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.dialogs.SelectGradeUtils
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_getGrade`: the grade the user chose, 0 for none. */
class GetGrade : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        sendResult(ErrorCode.SUCCESS, JSONObject().put("grade", SelectGradeUtils.savedGrade))
    }
}
