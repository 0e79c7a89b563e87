/*
 * Sends a click to the dialog's listener: mode 0 confirms and every other mode cancels. Nothing
 * happens when no listener is set.
 */
package com.quadalio.aihomework.views

import android.view.View

class FloatDialogClickListener(private val dialog: FloatDialogView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.listener?.confirm()
            }
            1 -> {
                dialog.listener?.cancel()
            }
            else -> {
                dialog.listener?.cancel()
            }
        }
    }
}
