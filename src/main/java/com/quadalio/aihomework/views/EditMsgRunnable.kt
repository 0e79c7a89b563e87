/*
 * Runs one deferred action on an EditMsgView, chosen by type. Type 0 records the content view's
 * height, 1 and 2 rerun adjustLayout, and 3 shows the keyboard for et1. Any other value focuses
 * et1 with the cursor after its last character.
 */
package com.quadalio.aihomework.views

import com.quadalio.aihomework.utils.KeyboardUtils

class EditMsgRunnable(val editMsgView: EditMsgView, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // A view reports a height of 0 until it has been laid out, so this must run after
                // layout.
                editMsgView.contentHeight = editMsgView.contentView.height
            }
            1 -> {
                editMsgView.adjustLayout()
            }
            2 -> {
                editMsgView.adjustLayout()
            }
            3 -> {
                KeyboardUtils.showSoftInput(editMsgView.et1)
            }
            else -> {
                editMsgView.et1.requestFocus()
                editMsgView.et1.setSelection(editMsgView.et1.text.length)
            }
        }
    }
}
