/*
 * Builds and shows the share bottom sheet on the main thread, stores it in
 * ShareManager.sheetDialog so the showing checks there see it, and then fills its content.
 */
package app.dialogs

import android.app.Activity
import androidx.core.content.ContextCompat
import app.core.ServiceLocator
import app.sheet.BottomSheetFactory
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.ShareBottomSheetDialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowShareSheetAction(
    private val activity: Activity,
    private val onDismiss: () -> Unit,
    private val shareKey: String,
    private val shareText: String,
    private val plainText: Boolean = false
) {
    suspend fun run() {
        val factory = BottomSheetFactory()
        val shareView = ShareBottomSheetDialogView(activity)
        val builder = factory.create(activity, 0, 0)
        builder.addView(shareView)
        builder.setBottomSheetBackground(ContextCompat.getDrawable(ServiceLocator.getAppContext(), R.drawable.okdialog_bkg))
        builder.applyTheme()
        builder.applyDefaults()

        val dialog = builder.build()
        // Stored before the content loads, so a call arriving during the IO fetch sees the sheet
        // as showing.
        ShareManager.sheetDialog = dialog
        dialog?.setOnDismissListener(DismissCallback(3, onDismiss))

        // plainText passes shareText as given. Otherwise, source 0 shows the global share string
        // with shareBaseUrl on the next line, and other sources fetch their content on the IO
        // dispatcher.
        if (plainText) {
            shareView.setShareData(shareText, false)
        } else if (ShareManager.source == 0) {
            val staticText = "${ServiceLocator.getAppContext().getString(R.string.global_share_content)}\n${ShareManager.shareBaseUrl}"
            shareView.setShareData(staticText, false)
        } else {
            withContext(Dispatchers.IO) {
                ShareDataLoader(shareKey, shareText, shareView).load()
            }
        }
    }
}
