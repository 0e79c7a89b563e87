package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.LocaleUtils
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_changeAppLanguage`: the app's language becomes the page's, one of
 * those the app has; the app is then started again on its home screen in that language.
 */
class ChangeLanguageAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val language = params.optString("language")
        if (language !in LocaleUtils.supportedLanguages) {
            return sendResult(ErrorCode.PARAMS_ERROR)
        }
        AppPreferences.localeLanguage = language
        sendResult(ErrorCode.SUCCESS)
        LocaleUtils.refreshLocale(true)
    }
}
