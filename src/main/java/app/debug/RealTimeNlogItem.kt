/*
 * Debug switch row for real-time logging, with the target ip and port kept in
 * DebugSharePreference. The summary shown as the title is built from the saved ip and port, and
 * DebugNlogDialogAction rewrites it after editing. Toggling persists the enabled flag only when
 * both values are present. A tap goes through handleItemClick, which has no case for this row, so
 * the DialogShowLambda passed in receives it.
 */
package app.debug

import android.view.View
import app.util.PreferenceHelper
import toast.ToastUtil
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object RealTimeNlogItem : DebugOptionItem() {

    val TITLE = AppCommonUtils.wrapAsText("实时埋点")

    /**
     * Computed once when the object is initialised. If either saved value is empty it holds the
     * prompt text; otherwise it holds an http URL built from the ip and port.
     */
    @JvmField
    var summary: DisplayTextProvider = AppCommonUtils.wrapAsText(
        if (getSavedIp().isEmpty() || getSavedPort().isEmpty()) {
            "请输入ip和端口"
        } else {
            "http://${getSavedIp()}:${getSavedPort()}"
        }
    )

    override val title: DisplayTextProvider get() {
        return summary
    }

    override val description: DisplayTextProvider get() = TITLE

    override var enabled = PreferenceHelper.getBoolean(
        DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG
    )

    override val isPlatformItem: Boolean get() = true

    override val checked: Boolean get() = enabled

    /**
     * Returns early when the requested state equals the current one. When either ip or port is
     * missing, enabled is forced to false and not persisted. Otherwise the new state is saved and
     * a restart toast is shown.
     */
    override fun onToggle(view: View, handler: DebugActionHandler, isChecked: Boolean) {
        if (enabled == isChecked) return
        (!enabled).also {
            if (getSavedIp().isEmpty() || getSavedPort().isEmpty()) {
                ToastUtil.showToast("请先输入ip和端口")
                enabled = false
                notifyPropertyChangeItself()
                // return@also leaves only the also block, so the notify and handleOpenUrl calls
                // below still run.
                return@also
            }
            enabled = it
            PreferenceHelper.putBoolean(
                DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG,
                enabled,
            )
            ToastUtil.showToast("重启app生效")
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
     * Both snapshots start from the saved values and are the values DebugNlogDialogAction copies
     * into ip, port and preferences.
     */
    var ipSnapshot = getSavedIp()

    var portSnapshot = getSavedPort()

    private fun notifyPropertyChangeItself() {
        notifyPropertyChanged(2)
    }

    override fun onClick(view: View, handler: DebugActionHandler) {
        (handler as DebugActionHandler).handleItemClick(
            view, this, DialogShowLambda(view, handler, this, 3)
        )
    }
}
