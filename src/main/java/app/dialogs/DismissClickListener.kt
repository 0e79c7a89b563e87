/*
 * Dismisses the given bottom dialog on click. Both action branches do the same, so the action
 * value never changes the result.
 */
package app.dialogs

import android.view.View
import app.base.BaseBottomDialog

class DismissClickListener(private val fragment: BaseBottomDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.dismiss()

            }

            else -> {
                fragment.dismiss()
            }
        }
    }
}
