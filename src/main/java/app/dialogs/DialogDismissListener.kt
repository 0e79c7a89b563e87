/*
 * Reports the current choice to a callback when a dialog closes. Type 0 passes one entry of the
 * comma-separated crop_essay_type string, picked by AppPreferences.cropEssayType. Any other type
 * passes AppPreferences.translateTo.
 */
package app.dialogs

import android.content.DialogInterface
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import app.launch.AppPreferences

class DialogDismissListener(
    private val type: Int,
    private val onClose: (String) -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                // For example, "A,B,C" with index 1 gives "B". An index past the last entry
                // throws.
                onClose.invoke(
                    ServiceLocator.getContext().getString(R.string.crop_essay_type)
                        .split(",")[AppPreferences.cropEssayType]
                )
            }

            else -> {
                onClose.invoke(AppPreferences.translateTo)
            }
        }
    }

}
