package com.quadalio.aihomework.views.dialog

import android.app.Dialog
import android.content.Context

/**
 * The constructor is protected, so only subclasses can create it; it passes on their Context.
 */
class RenewFailedDialog protected constructor(context: Context) : Dialog(context)
