package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.KeyboardUtils
import org.json.JSONObject

/** The bridge's `core_ShowKeyboard`: the page has put the focus in one of its inputs; the keyboard comes up for it. */
class ShowKeyboardAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        activity.currentFocus?.let { KeyboardUtils.showSoftInput(it) }
    }
}
