/*
 * Sets up the positive button of the ad platform dialog and reacts to its click. Kind 1 receives
 * the button, labels it OK and installs a kind 0 instance as its listener. Kind 0 receives the
 * DialogInterface and asks the handler to open the debug item.
 */
package app.debug

import android.content.DialogInterface
import android.view.View
import app.dialogs.DialogButtonTarget as ButtonScope
import app.dialogs.DialogButtonBinding

class DialogButtonLambda(
    private val debugActionHandler: DebugActionHandler,
    private val view: View,
    private val debugItem: AdPlatformDebugItem,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (type) {
            0 -> {
                receiver as DialogInterface
                debugActionHandler.handleOpenUrl(view, debugItem)
            }
            else -> {
                receiver as ButtonScope
                (receiver as DialogButtonBinding).apply {
                    setText(android.R.string.ok)
                    onClickListener = DialogButtonLambda(debugActionHandler, view, debugItem, 0)
                }
            }
        }
    }
}
