package floatsearch

import app.launch.AppPreferences

/** The server's master switch of the floating capture search. */
object FloatSearchConfig {
    fun isTotalSwitchOpen(): Boolean = AppPreferences.initConfig?.hoverballSwitch?.alertSwitch == 1
}
