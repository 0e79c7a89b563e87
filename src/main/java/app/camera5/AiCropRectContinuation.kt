/*
 * Finds question rectangles in the photo being cropped. It copies the fragment's bitmap pixels
 * into a byte array and derives a crop rectangle and an AI region from the rotation. When the SDK
 * reports init status 0, it asks ZybAISDK.getChaiti for rectangles, and falls back to a fixed
 * preview-sized rectangle when none come back. Results go into fragment fields (cropRect, aiRect,
 * rectArray) that InitDefaultRectContinuation reads on the main dispatcher. Any exception is only
 * logged; rectReady is set and the main-thread step runs either way.
 */
package app.camera5

import android.graphics.RectF
import com.homework.searchai.ui.draw.CropBubble
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.syronix.ai.ZybAISDK
import com.dradenor.gson.GsonUtils
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.LogUtil2 as LogUtil
internal class AiCropRectContinuation(
    private val fragment: PhotoCropFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val bitmap = fragment.photoBitmap
            val bitmapHeight: Int
            val bArray: ByteArray?
            val bitmapWidth: Int
            if (bitmap != null) {
                // The buffer is sized to byteCount and filled with the raw pixels in the bitmap's
                // own config; array() exposes its backing array. With no bitmap, a null array and
                // size 0x0 are passed on instead.
                val buffer = ByteBuffer.allocate(bitmap.byteCount)
                bitmap.copyPixelsToBuffer(buffer)
                bArray = buffer.array()
                bitmapWidth = bitmap.width
                bitmapHeight = bitmap.height
            } else {
                bitmapWidth = 0
                bitmapHeight = 0
                bArray = null
            }
            // Отступы области обрезки и тип области зависят от поворота снимка
            val rotation = fragment.rotation
            val leftPercent: Float
            val topPercent: Float
            val rectType: Int
            // For a 1000x2000 bitmap, rotation 0 gives rectType 4 and cropRect (0, 700, 1000,
            // 1300), and rotation 90 gives rectType 12 and cropRect (350, 0, 650, 2000). Any other
            // rotation keeps the whole image with rectType 4.
            if (rotation == 0 || rotation == 180) {
                rectType = if (rotation == 180) 13 else 4
                topPercent = 0.35f
                leftPercent = 0.0f
            } else if (rotation == 90 || rotation == 270) {
                rectType = if (rotation == 90) 12 else 14
                topPercent = 0.0f
                leftPercent = 0.35f
            } else {
                rectType = 4
                topPercent = 0.0f
                leftPercent = 0.0f
            }

            fragment.cropRect = RectF()
            val width = bitmapWidth.toFloat()
            val height = bitmapHeight.toFloat()
            fragment.cropRect.left = leftPercent * width
            fragment.cropRect.top = topPercent * height
            // Right and bottom mirror left and top, so the margins are equal on both sides and the
            // rectangle stays centred.
            fragment.cropRect.right = width - fragment.cropRect.left
            fragment.cropRect.bottom = height - fragment.cropRect.top

            LogUtil.log("PhotoCropFragment", "chaiTiRunnable  aiInputArry  cropRect :" + fragment.cropRect)

            // aiRect is the region handed to getChaiti: the full bitmap in single-question mode,
            // otherwise the centred cropRect.
            if (fragment.isSingleQuestion()) {
                // Single question: используем весь bitmap
                fragment.aiRect = floatArrayOf(0.0f, 0.0f, width, height)
            } else {
                // Multiple questions: используем cropRect
                fragment.aiRect = floatArrayOf(
                    fragment.cropRect.left,
                    fragment.cropRect.top,
                    fragment.cropRect.right,
                    fragment.cropRect.bottom
                )
            }

            // получение обёртки SDK перед обращением к ZybAISDK
            AiSdkHolder.get()
            // getChaiti is called only when getInitStatus returns 0; otherwise rectArray keeps
            // whatever value it already had.
            if (ZybAISDK.getInitStatus() == 0) {
                val zybExtraInformation = ZybAISDK.getZybExtraInformation()
                AiSdkHolder.get()
                fragment.rectArray = ZybAISDK.getChaiti(
                    bArray,
                    bitmapWidth,
                    bitmapHeight,
                    4,
                    fragment.aiRect,
                    "",
                    zybExtraInformation,
                    rectType
                )
                LogUtil.log("PhotoCropFragment", "extra information:" + zybExtraInformation.extraInformation)
                // rects[0] throws on an empty array, and catching here keeps a logging failure
                // from skipping the fallback below.
                try {
                    val rectArry = fragment.rectArray
                    LogUtil.log(
                        "PhotoCropFragment",
                        "rectArry size :" + (rectArry?.size ?: 0) + ",rectArry:" +
                            GsonUtils.getInstance().toJson(fragment.rectArray)
                    )
                    val rects = fragment.rectArray
                    if (rects != null) {
                        val r = rects[0]
                        if (r != null) {
                            LogUtil.log("PhotoCropFragment", "rectArry cropBubble:" + CropBubble(0, r).pathRectF)
                        }
                    }
                } catch (e: Exception) {
                    // ошибки логирования игнорируются
                }

                val rects = fragment.rectArray
                // The fallback uses the PREVIEW_WIDTH and PREVIEW_HEIGHT constants rather than
                // bitmap coordinates.
                if (rects == null || rects.size == 0) {
                    val currentBitmap = fragment.photoBitmap
                    if (currentBitmap != null) {
                        currentBitmap.width
                        currentBitmap.height
                    }
                    // For rotations other than 0, 90, 180 and 270, the array is left as (0, 0, 0,
                    // 0).
                    val fallbackRect = FloatArray(4)
                    val currentRotation = fragment.rotation
                    // Landscape: full width inside MARGIN and BUBBLE_SIZE tall, centred
                    // vertically. With PREVIEW_HEIGHT 1000 and BUBBLE_SIZE 200, top is 400 and
                    // bottom is 600. Portrait: BUBBLE_SIZE wide, centred horizontally, running
                    // from topOffset+MARGIN down to PREVIEW_HEIGHT-MARGIN.
                    if (currentRotation == 0 || currentRotation == 180) {
                        fallbackRect[0] = PhotoCropFragment.MARGIN * 1.0f
                        fallbackRect[1] = (PhotoCropFragment.PREVIEW_HEIGHT - PhotoCropFragment.BUBBLE_SIZE) / 2.0f * 1.0f
                        fallbackRect[2] = (PhotoCropFragment.PREVIEW_WIDTH - PhotoCropFragment.MARGIN) * 1.0f
                        fallbackRect[3] = (fallbackRect[1] + PhotoCropFragment.BUBBLE_SIZE) * 1.0f
                    } else if (currentRotation == 90 || currentRotation == 270) {
                        fallbackRect[0] = (PhotoCropFragment.PREVIEW_WIDTH - PhotoCropFragment.BUBBLE_SIZE) / 2.0f * 1.0f
                        fallbackRect[1] = (fragment.topOffset + PhotoCropFragment.MARGIN) * 1.0f
                        fallbackRect[2] = (fallbackRect[0] + PhotoCropFragment.BUBBLE_SIZE) * 1.0f
                        fallbackRect[3] = (PhotoCropFragment.PREVIEW_HEIGHT - PhotoCropFragment.MARGIN) * 1.0f
                    }
                    val pathRectF = RectF(fallbackRect[0], fallbackRect[1], fallbackRect[2], fallbackRect[3])
                    LogUtil.log("PhotoCropFragment", "aiChaiTiEndRunnable pathRectF:$pathRectF")
                    fragment.cropRect = pathRectF
                }
            }
        }
        // Failures anywhere above are only logged, so the fragment fields may be partly updated.
        val e = result.exceptionOrNull()
        if (e != null) {
            LogUtil.log("PhotoCropFragment", "getAiRect error :" + e.message)
        }
        // Set even after a failure, so anything waiting on rectReady is not left blocked.
        fragment.rectReady = true
        // Switches to the main dispatcher to build bubbles and apply a rectangle, suspending until
        // that step finishes.
        withContext(Dispatchers.Main, InitDefaultRectContinuation(fragment))
    }
}
