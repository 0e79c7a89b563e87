/*
 * Builds click handlers for the real-time log address dialog. Index 0 commits the edited ip and
 * port, and any other index sets up a dialog button that runs that commit.
 */
package app.debug

import android.content.DialogInterface
import android.view.View
import app.dialogs.DialogButtonBinding
import app.util.PreferenceHelper
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import com.quadalio.aihomework.utils.AppCommonUtils

@Suppress("FunctionName", "SpellCheckingInspection")
fun DebugNlogDialogAction(
    handler: DebugItemHandler,
    view: View,
    item: RealTimeNlogItem,
    index: Int,
): (Any?) -> Unit = { arg ->
    when (index) {
        0 -> {
            arg as DialogInterface
            RealTimeNlogItem.ip = RealTimeNlogItem.ipSnapshot
            PreferenceHelper.putString(
                DebugSharePreference.KEY_REAL_TIME_NLOG_IP,
                RealTimeNlogItem.ip
            )
            RealTimeNlogItem.port = RealTimeNlogItem.portSnapshot
            PreferenceHelper.putString(
                DebugSharePreference.KEY_REAL_TIME_NLOG_PORT,
                RealTimeNlogItem.port
            )
            RealTimeNlogItem.summary = AppCommonUtils.wrapAsText(
                "http://${RealTimeNlogItem.getSavedIp()}:${RealTimeNlogItem.getSavedPort()}"
            )
            RealTimeNlogItem.notifyPropertyChanged(4)
            (handler as DebugActionHandler).handleOpenUrl(view, item)
        }

        else -> {
            // For any other index, arg must be a button binding. The button is relabelled with the
            // platform OK string, and its click runs the index 0 action with the same handler,
            // view and item.
            val button = arg as DialogButtonBinding
            button.setText(android.R.string.ok)
            button.onClickListener = (
                DebugNlogDialogAction(
                    handler = handler,
                    view = view,
                    item = item,
                    index = 0,
                )
            )
        }
    }
}
