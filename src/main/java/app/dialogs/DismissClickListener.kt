package app.dialogs

import android.view.View

/**
 * Every action value dismisses the fragment; the action number does not change what happens.
 */
class DismissClickListener(private val fragment: PopupDialogFragment, private val action: Int) : View.OnClickListener {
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
