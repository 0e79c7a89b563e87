package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.dialogs.LanguageSelector
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_showLanguageDialog`: the language sheet of the translate chat; once
 * it closes, the page gets the target language kept.
 */
class ShowLanguageDialog : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        LanguageSelector.showLanguageDialog(activity, params.optString("translateTo")) {
            sendResult(ErrorCode.SUCCESS, JSONObject().put("translateTo", AppPreferences.translateTo))
        }
    }
}
