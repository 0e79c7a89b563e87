/*
 * Base for debug entries whose type picks their behaviour. Type 0 is an input item whose click
 * opens a dialog; type 1 is a switch whose state is the Boolean value. Clicks reach the handler
 * with a DialogShowLambda of kind 1 or 2 respectively.
 */
package app.debug

import android.content.Context
import android.view.View

abstract class DebugItemBase(val type: Int) : DebugItem() {
    override val isPlatformItem: Boolean
        get() = when {
            type == 1 -> true
            else -> (this as Any) is AdPlatformDebugItem
        }

    override val checked: Boolean
        get() = when {
            // For switch items value must hold a Boolean; a null or non-Boolean value makes this
            // cast throw.
            type == 1 -> value as Boolean
            else -> false
        }

    open val inputValue: String? get() = null

    open fun createView(context: Context): View = View(context)

    override fun onClick(view: View, handler: DebugActionHandler) {
        when (type) {
            0 -> {
                handler.handleItemClick(view, this, DialogShowLambda(view, this, handler))
            }
            else -> {
                notifyPropertyChanged(2)
                handler.handleItemClick(view, this, DialogShowLambda(this, handler, view))
            }
        }
    }

    override fun onToggle(view: View, handler: DebugActionHandler, checked: Boolean) {
        when (type) {
            1 -> {
                // Only a real change is passed on: clicking runs the type 1 path, whose
                // DialogShowLambda flips value once.
                if (value != checked) {
                    onClick(view, handler)
                }
            }
            else -> {
                super.onToggle(view, handler, checked)
            }
        }
    }
}
