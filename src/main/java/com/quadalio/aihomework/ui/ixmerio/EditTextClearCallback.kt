package com.quadalio.aihomework.ui.ixmerio

import android.widget.EditText

import tools.MainThreadExecutor

/**
 * The clear is posted to the main thread and happens only when the callback reports true.
 */
class EditTextClearCallback(val text: EditText) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        MainThreadExecutor.post {
            if (p1) text.setText("")
        }
    }
}
