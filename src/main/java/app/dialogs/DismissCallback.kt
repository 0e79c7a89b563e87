package app.dialogs

import android.content.DialogInterface
import dialog.DialogUtils

class DismissCallback(
    private val option: Int,
    private val block: (() -> Unit)?,
) : DialogInterface.OnDismissListener {
    /**
     * Option 0 allows a null block and clears DialogUtils.loadingDialog; options 1 to 3 run the block
     * only, as does any other option (whose dialog holder is not in the app). Every option except 0
     * throws if block is null.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (option) {
            0 -> {
                block?.invoke()
                DialogUtils.loadingDialog = null
            }

            1 -> block!!.invoke()

            2 -> block!!.invoke()

            3 -> block!!.invoke()

            else -> {
                block!!.invoke()
            }
        }
    }
}
