package app.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The change-account confirmation over the merge dialog (one at a time) and the scope its actions run in. */
object ConfirmDialogHolder {
    @JvmField
    var dialog: ConfirmDialog? = null

    @JvmField
    val scope: CoroutineScope = MainScope()

    @JvmStatic
    fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }
}
