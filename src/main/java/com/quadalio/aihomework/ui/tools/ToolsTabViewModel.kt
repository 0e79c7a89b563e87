package com.quadalio.aihomework.ui.tools

import android.net.Uri
import com.quadalio.aihomework.arch.ContentResultCallback

/** The tools tab's model; here only the picker callback that its tools hand to the activity. */
class ToolsTabViewModel {

    /** Hands a picked document on to [onUri]; a cancelled pick is dropped. */
    class UriCallback(private val onUri: (Uri) -> Unit) : ContentResultCallback {
        override fun onContentResult(uri: Uri?) {
            if (uri != null) {
                onUri(uri)
            }
        }
    }
}
