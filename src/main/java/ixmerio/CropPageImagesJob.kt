/*
 * Crops one image per question region out of the full page bitmap and saves each crop to a temp
 * file, recording the paths in showData before notifying listeners on the main thread.
 */
package ixmerio

import android.graphics.Bitmap
import app.image.saveTo
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.BubbleLayoutUtils
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.views.ManyBubble
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IxmeRioViewModel.cropPageImages(
    pageOriginBitmap: Bitmap
) {
    // The loop is bounded by the question region count but also indexes showData.bubbles, so it
    // expects at least that many bubbles, each a ManyBubble.
    for (index in 0 until showData.pageOcrInfo.question_region.size) {
        val filePath = IxmeRioViewModel.getTempCropPath(index)

        val file = File(filePath)

        KeyboardLogUtil.log(tag, "cropSinglePageImg filepath :${file.absolutePath}")
        // Deleting first means a crop left from an earlier page never survives under the same
        // index-based path.
        if (file.exists()) {
            KeyboardLogUtil.log(tag, "cropSinglePageImg file exists delete")
            file.delete()
        }

        val bubble = showData.bubbles[index] as ManyBubble
        //按气泡区域裁剪并保存
        AppCommonUtils.cropBitmapToPath(
            pageOriginBitmap,
            BubbleLayoutUtils.rectToPath(bubble.region)
        ).saveTo(file = file, quality = 70)
        // Paths are appended in region order, so their position matches the region index within
        // this pass.
        showData.singlePageImgPath.add(filePath)
    }

    //截图完成后切到主线程继续处理
    withContext(Dispatchers.Main) {
        postBroadcast()
    }
}
