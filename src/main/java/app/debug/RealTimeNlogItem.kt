package app.debug

import android.view.View
import app.util.PreferenceHelper
import com.android.billingclient.api.p0
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object RealTimeNlogItem : DebugOptionItem() {

    private val title = AppCommonUtils.wrapAsText("实时埋点")

    @JvmField
    var summary: DisplayTextProvider = AppCommonUtils.wrapAsText(
        if (getSavedIp().isEmpty() || getSavedPort().isEmpty()) {
            "请输入ip和端口"
        } else {
            "http://${getSavedIp()}:${getSavedPort()}"
        }
    )

    override fun getSummary(): DisplayTextProvider {
        return summary
    }

    override fun getTitle(): DisplayTextProvider = title

    var enabled = PreferenceHelper.getBoolean(
        DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG
    )

    override fun isSwitchable(): Boolean = true

    override fun isChecked(): Boolean = enabled

    override fun onCheckedChanged(view: View, handler: DebugItemHandler, isChecked: Boolean) {
        // Repeated notifications with an unchanged state are ignored.
        if (enabled == isChecked) return
        (!enabled).also {
            // Enabling or disabling both require a saved ip and port; without them the switch is
            // forced off and refreshed.
            if (getSavedIp().isEmpty() || getSavedPort().isEmpty()) {
                "请先输入ip和端口".p0()
                enabled = false
                notifyPropertyChangeItself()
                return@also
            }
            // The new state is persisted, but it takes effect only after restart, as the toast
            // says.
            enabled = it
            PreferenceHelper.putBoolean(
                DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG,
                enabled,
            )
            "重启app生效".p0()
        }
        notifyPropertyChangeItself()
        (handler as DebugActionHandler).handleOpenUrl(view, this)
    }


    fun getSavedIp(): String {
        return PreferenceHelper.getString(
            DebugSharePreference.KEY_REAL_TIME_NLOG_IP
        )
    }

    fun getSavedPort(): String {
        return PreferenceHelper.getString(
            DebugSharePreference.KEY_REAL_TIME_NLOG_PORT
        )
    }

    var ip = ""

    var port = ""

    /**
     * Snapshots are the dialog's editable copies; they become ip and port only when confirmed.
     */
    var ipSnapshot = getSavedIp()

    var portSnapshot = getSavedPort()

    private fun notifyPropertyChangeItself() {
        notifyPropertyChanged(2)
    }

    /**
     * Clicking defers to handleItemClick, which has no case for this item, so the dialog lambda is
     * run.
     */
    override fun onClick(view: View, handler: DebugItemHandler) {
        (handler as DebugActionHandler).handleItemClick(
            view, this, DialogShowLambda(view, handler, this, 3)
        )
    }
}
