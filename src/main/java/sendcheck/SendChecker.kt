package sendcheck

import android.content.Context
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import toast.ToastUtil

/** Whether a typed request may be sent now. */
object SendChecker {
    /** Offline nothing can be sent: the user is told, and the send is blocked. */
    fun isBlocked(context: Context): Boolean {
        if (AppPreferences.networkState.value == true) return false
        ToastUtil.showToast(context.getString(R.string.common_network_error))
        return true
    }
}
