package com.quadalio.aihomework.views.dialog

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/** The loading dialog over a page: a spinner, which a tap beside it or the back key does not close. */
class CommonLoadingDialog(context: Context) : AppCompatDialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
