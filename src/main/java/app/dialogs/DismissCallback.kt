package app.dialogs

import android.content.DialogInterface
import dialog.DialogUtils

class DismissCallback(
    private val option: Int,
    private val block: (() -> Unit)?,
) : DialogInterface.OnDismissListener {
    /**
     * Option 0 allows a null block and clears DialogUtils.loadingDialog; options 1 to 3 run the block
     * only; any other option also clears DialogHolder's dialog and listener. Every option except 0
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
                DialogHolder.dialog = null
                DialogHolder.onDismissListener = null
            }
        }
    }
}
