package com.quadalio.aihomework.utils

/** Whether the points mine tab may still offer a copied code for its redeem-code input. */
object CopyPasteDialogHelper {
    @JvmStatic
    var shouldCopyPasteDialogShow = true
}
