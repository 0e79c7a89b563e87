/*
 * Re-enables the view, resets and dismisses the dialog, then sends the cache file's absolute path
 * to SEO_QUESTION_FLOW.
 */
package app.dialogs

import android.view.View
import java.io.File

suspend fun saveCacheFile(view: View, dialog: DeepLinkQuestionDialog, cacheFile: File) {
    view.isEnabled = true
    dialog.touchHelper.reset()
    dialog.dismiss()

    val obj = cacheFile.absolutePath

    DeepLinkQuestionDialog.SEO_QUESTION_FLOW.send(obj)
}
