/*
 * Applies the saved night mode at startup. setUp records whether the app is in the foreground and
 * refreshes the locale. It then applies AppPreferences.nightMode to AppCompat, to UiModeManager on
 * API 31 and later, and to the application context, before replacing the webview action.
 * ServiceLocator's context is swapped for one whose uiMode night bits match the chosen mode, and
 * ThemeConfig.isDarkMode is set after that swap.
 */
package app.launch

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.core.ServiceLocator
import app.theme.ThemeConfig
import com.quadalio.aihomework.core.App
import com.quadalio.aihomework.utils.AppLaunchTracker
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.LocaleUtils
import com.tencent.mars.xlog.Log

/**
 * 初始化夜间模式、Locale 同步以及 Web Action 替换。
 */
class NightModeSetup(
    private val context: Context,
    private val app: App,
) {

    fun setUp() {
        AppPreferences.setDarkModeEnabled(AppUtils.isAppInForeground(context))
        LocaleUtils.refreshLocale(true)
        initNightMode()
        app.replaceWebviewAction()
    }

    private fun initNightMode() {
        val startTime = System.currentTimeMillis()
        Log.i("DarkMode", "Info.nightMode :" + AppPreferences.nightMode)
        AppCompatDelegate.setDefaultNightMode(AppPreferences.nightMode)
        if (Build.VERSION.SDK_INT >= 31) {
            val manager = ServiceLocator.appContext.getSystemService("uimode") as UiModeManager
            manager.setApplicationNightMode(
                when (AppPreferences.nightMode) {
                    AppCompatDelegate.MODE_NIGHT_NO -> UiModeManager.MODE_NIGHT_NO
                    AppCompatDelegate.MODE_NIGHT_YES -> UiModeManager.MODE_NIGHT_YES
                    else -> UiModeManager.MODE_NIGHT_AUTO
                }
            )
        }

        // 让应用级 Context 的 uiMode 与选定的夜间模式保持一致
        val resources = ServiceLocator.appContext.resources
        val configuration = Configuration(resources.configuration)
        // Clears only the night bits: uiMode 0x21 (normal type, night yes) with mask 0x30 gives
        // 0x01, and MODE_NIGHT_NO then yields 0x01 | 0x10 = 0x11. Any other mode keeps the current
        // uiMode unchanged.
        val uiModeWithoutNight = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        configuration.uiMode = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> uiModeWithoutNight or Configuration.UI_MODE_NIGHT_NO
            AppCompatDelegate.MODE_NIGHT_YES -> uiModeWithoutNight or Configuration.UI_MODE_NIGHT_YES
            else -> resources.configuration.uiMode
        }
        val configurationContext = ServiceLocator.appContext.createConfigurationContext(configuration)
        // Later readers of ServiceLocator.appContext get the overridden configuration; the
        // UiModeManager above was obtained from the context before this swap.
        ServiceLocator.appContext = configurationContext
        ThemeConfig.isDarkMode = DarkModeUtils.isUseNightStyle()
        AppLaunchTracker.recordAppOperationCost(
            System.currentTimeMillis() - startTime,
            "DarkModeKt:initNightMode"
        )
    }
}
