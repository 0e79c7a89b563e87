/*
 * Saves a batch of picked image URIs into the image directory in parallel. Each save appends to
 * the shared resultList. Once every save has finished, the list is passed to the fragment on the
 * main thread.
 */
package app.camera5

import android.net.Uri
import app.util.StorageDirs
import app.util.ensureDir
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.ui.camera.AddInfoCameraFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// 保存多张图片
suspend fun AddInfoCameraFragment.saveCaptureImagesCoroutine(imgList: List<Uri>, resultList: MutableList<CaptureImage>) = coroutineScope {
    // 缓存文件夹
    val localeDirFile = ensureDir(StorageDirs.getImageDir())
    // Starts one async save per URI, and awaitAll waits for all of them. Each save catches its own
    // errors, so a failed image is simply missing from resultList.
    imgList.map { uri ->
        async {
            // 保存单张图片
            saveCropImageCoroutine(uri, localeDirFile, resultList)
        }
    }.awaitAll()

    // The whole resultList is appended, including any entries it already held before this call.
    withContext(Dispatchers.Main) {
        // 图片添加到列表
        appendCaptureImagesCoroutine(resultList)
    }
}
