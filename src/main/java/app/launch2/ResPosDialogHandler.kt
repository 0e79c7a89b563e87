/*
 * Callback with two modes. Mode 0 stores a dialog bean and shows it unless a splash ad is on
 * screen; any other mode applies the chat config once a positive Long arrives.
 */
package app.launch2

import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResPosDialogHandler(
    private val activity: MainActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val bean = arg as ResPosDialogBean?
                activity.resPosDialogBean = bean
                // The bean is stored before this check, so the splash-ad end path can show it
                // later.
                if (!activity.splashAdShowing) {
                    MainActivity.showResPosDialog(activity, bean)
                }
            }
            else -> {
                val v = arg as Long
                if (v > 0L) {
                    activity.getMainViewModel().viewModelScope.launch(
                        Dispatchers.IO,
                        block = ApplyChatConfigTask(activity, null) as suspend CoroutineScope.() -> Unit
                    )
                    // Resetting through value must happen on the main thread.
                    MainViewModel.adTriggerTime.value = 0L
                }
            }
        }
    }
}
