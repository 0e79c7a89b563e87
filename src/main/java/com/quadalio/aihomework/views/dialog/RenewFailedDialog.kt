package com.quadalio.aihomework.views.dialog

import android.app.Dialog

/**
 * The constructor is protected, so only subclasses can create it; it passes a null Context.
 */
class RenewFailedDialog protected constructor() : Dialog(null)
