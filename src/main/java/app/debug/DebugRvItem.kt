/*
 * Common base for rows of the debug list, giving title, description, switch state and click or
 * toggle behaviour defaults that a subclass can override. The default click hands the handler
 * UrlErrorLambda.NO_OP, whose invoke does nothing, and the default toggle is empty.
 */
package app.debug

import android.view.View
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.quadalio.aihomework.views.DisplayTextProvider

abstract class DebugRvItem : ObservableRvItem() {
    open val enabled = true

    open val isPlatformItem: Boolean
        get() = when {
            this is AdPlatformDebugItem -> true
            else -> false
        }

    open val title: DisplayTextProvider
        get() = DisplayTextProvider.EMPTY

    abstract val description: DisplayTextProvider

    open fun onClick(view: View, handler: DebugActionHandler) {
        handler.handleItemClick(view, this, UrlErrorLambda.NO_OP)
    }

    open val checked: Boolean
        get() = false

    open fun onToggle(view: View, handler: DebugActionHandler, checked: Boolean) {
    }

    override val layoutRes: Int get() = 2131493197
}
