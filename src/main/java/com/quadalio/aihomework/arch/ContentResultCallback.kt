package com.quadalio.aihomework.arch

import android.net.Uri

/** Takes the content a user picked through [UIActivity.openPdfUri]; null when nothing was picked. */
fun interface ContentResultCallback {
    fun onContentResult(uri: Uri?)
}
