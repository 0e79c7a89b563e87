package com.quadalio.aihomework.utils

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

// actionType 0 runs the positive action, any other value the negative one; both then dismiss the dialog
class DialogButtonClickListener(
    private val action: () -> Unit,
    private val dialog: MaterialDialog,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * The action runs before dismiss, so it can still use the dialog's views.
     */
    override fun onClick(view: View?) {
        action()
        dialog.dismiss()
    }
}
