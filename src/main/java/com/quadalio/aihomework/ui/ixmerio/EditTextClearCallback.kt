/*
 * Clears the given EditText on the main executor when invoked with true, and does nothing on
 * false.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.widget.EditText

import app.executor.MainExecutorHolder

class EditTextClearCallback(val text: EditText) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        MainExecutorHolder.mainExecutor.execute {
            if (p1) text.setText("")
        }
    }
}
