/*
 * Downloads the image at url through Glide's download-only request, then passes the cached File to
 * saveCacheFile on the main thread along with the anchor view and owning dialog. On any exception
 * it instead re-enables the anchor view and resets the owner's touchHelper on the main thread,
 * then logs the error.
 */
package app.dialogs

import android.view.View
import app.chat.LogUtil2
import app.core.ServiceLocator
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 深度链接题目图片下载器：下载完成或失败后切回主线程处理
 */
class DeepLinkDownloader(
    private val url: String,
    private val anchorView: View,
    private val owner: DeepLinkQuestionDialog
) {
    suspend fun download() {
        val context = ServiceLocator.getAppContext()
        try {
            // get() blocks the current thread until the download finishes or throws, and a throw
            // lands in the catch below.
            val file = Glide.with(context).downloadOnly().load(url).submit().get()
            val file2 = file as File
            LogUtil2.log("DeepLinkQuestionDialog", "download: cacheFile:" + file2.getAbsolutePath())
            withContext(Dispatchers.Main) { saveCacheFile(anchorView, owner, file2) }
        } catch (e: Exception) {
            val exception = e
            withContext(Dispatchers.Main) {
                anchorView.isEnabled = true
                owner.touchHelper.reset()
            }
            LogUtil2.log("DeepLinkQuestionDialog", "download: Exception:$exception")
        }
    }
}
