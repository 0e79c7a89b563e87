/*
 * Moves fetchShareData onto the IO dispatcher, passing ShareManager.source as read when load runs,
 * so it follows the latest share call.
 */
package app.dialogs

import com.quadalio.aihomework.views.dialog.ShareBottomSheetDialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareDataLoader(
    private val shareKey: String,
    private val shareText: String,
    private val shareView: ShareBottomSheetDialogView
) {
    suspend fun load() = withContext(Dispatchers.IO) {
        fetchShareData(ShareManager.source, shareView, shareKey, shareText)
    }
}
