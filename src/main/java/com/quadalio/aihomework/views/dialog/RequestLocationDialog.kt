package com.quadalio.aihomework.views.dialog

import android.app.Dialog
import android.content.Context

/** The dialog that asks the user to allow the location in the system settings; its content is set by the caller. */
class RequestLocationDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
