/*
 * Suspends while ShareManager builds a link from first, second and type. It then gives the view
 * the share_message text, a newline and that link, and logs the text with its elapsed
 * milliseconds.
 */
package app.dialogs

import android.util.Log
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.ShareBottomSheetDialogView

internal suspend fun fetchShareData(type: Int, shareBottomSheetView: ShareBottomSheetDialogView, first: String, second: String): Int {
    val start = System.currentTimeMillis()
    val shareData = ShareManager.fetchShareLink(first, second, type)
    val shareMsgLink = ServiceLocator.context.getString(R.string.share_message)+"\n"+shareData
    shareBottomSheetView.setShareData(shareMsgLink, false)

    return Log.e("ShareBottomSheetDialog","getShareData shareMsgLink=${shareMsgLink}, timeCost=${System.currentTimeMillis() - start}")
}
