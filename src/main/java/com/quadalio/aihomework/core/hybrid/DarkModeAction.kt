package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import app.theme.ThemeConfig
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.DarkModeUtils
import org.json.JSONObject

/**
 * The bridge's `core_aihomework_changeAppearance`: keeps the appearance the page chose (AppCompat's night
 * mode: 1 light, 2 dark, -1 as the system) and applies it, as the app does at its start.
 */
class DarkModeAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val mode = params.optInt("mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppPreferences.nightMode = mode
        AppCompatDelegate.setDefaultNightMode(mode)
        ThemeConfig.isDarkMode = DarkModeUtils.isUseNightStyle()
        sendResult(ErrorCode.SUCCESS)
    }
}
