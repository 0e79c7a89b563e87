/*
 * Configures a dialog button as a cancel button by giving it the platform's cancel string as its
 * label. NEGATIVE and POSITIVE are shared instances of kinds 0 and 1. Both kinds set the same
 * label, and neither attaches a click listener.
 */
package app.debug

import app.dialogs.DialogButtonTarget as ButtonScope
import app.dialogs.DialogButtonBinding

class CancelButtonLambda(private val type: Int) : Function1<Any?, Unit> {
    companion object {
        val NEGATIVE = CancelButtonLambda(0)
        val POSITIVE = CancelButtonLambda(1)
    }

    override fun invoke(receiver: Any?) {
        when (type) {
            0 -> {
                receiver as ButtonScope
                (receiver as DialogButtonBinding).apply {
                    setText(android.R.string.cancel)
                }
            }
            else -> {
                receiver as ButtonScope
                (receiver as DialogButtonBinding).apply {
                    setText(android.R.string.cancel)
                }
            }
        }
    }
}
