package bottomsheet

import android.app.Activity
import com.quadalio.aihomework.utils.KeyboardUtils

/** Keeps the soft keyboard of a screen hidden while a sheet over it works, and lets go of the screen after. */
class BottomSheetBuilder {
    private var activity: Activity? = null

    fun hideKeyboard(activity: Activity) {
        this.activity = activity
        KeyboardUtils.hideSoftInput(activity)
    }

    fun reset() {
        activity = null
    }
}
