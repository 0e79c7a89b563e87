/*
 * Handles a finished album selection. It first runs PhotoRotateSaver for the fragment on the IO
 * dispatcher and logs how many milliseconds that took. It then takes the first selected item. If
 * the companion flag returnFileResult is set, the item's file result goes to IdleDialogHandler on
 * the main thread. Otherwise the image is copied into the ASK photo file and AlbumFileImportTask
 * continues on the main thread.
 */
package app.camera5

import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment
import toast.ToastUtil
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.CameraUtil
import com.dradenor.camera.util.PhotoFileUtils
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.LogUtil2

class AlbumLoadTask(
    private val fragment: CustomAlbumFragment
) {

    suspend fun run() {
        val startTime = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            PhotoRotateSaver(fragment).invoke(this)
        }

        val endTime = System.currentTimeMillis()
        val cost = endTime - startTime
        LogUtil2.debug("SelectPhoto", "cost-----1: $cost")
        // Only the first selected item is used; with nothing selected the task ends right after
        // the timing log.
        val item = fragment.selectedItems.firstOrNull() as CustomAlbumAdapter.CustomAlbumBean?
        if (item == null) {
            return
        }
        val result = item.convertToFileResult()
        if (CustomAlbumFragment.returnFileResult) {
            withContext(Dispatchers.Main) {
                IdleDialogHandler(fragment, result).invoke()
            }
        } else {
            val tmpFile = PhotoFileUtils.getPhotoFile(PhotoId.ASK)
            try {
                CameraUtil.copyGalleryImage(
                    ServiceLocator.appContext,
                    result.path,
                    tmpFile
                )
                withContext(Dispatchers.Main) {
                    AlbumFileImportTask(fragment, tmpFile).run()
                }
            } catch (e: Throwable) {
                ToastUtil.showToast("读取失败，请稍后重试！")
            }

        }
    }

}
