/*
 * Crops the fragment's photo to the rectangle chosen in the crop view, rotates it, compresses it
 * as JPEG to the fragment's photo path, and loads the written bytes into imageData. First, unless
 * the AI rectangle timed out, it measures how far the crop box moved from its starting rectangle.
 * It stores that result as a category in PhotoCropFragment's shared params. The bitmap is rotated
 * twice: by rotateDegree inside the crop block, then by rotateCount quarter turns before saving.
 * Failures in the save stage are logged, and the Boolean result reports whether imageData is set.
 */
package app.camera5

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import com.baidu.homework.common.statistics.StatisticsBase
import com.quadalio.aihomework.databinding.FragmentPhotoCropBinding
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import common.FileUtil
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference as CameraSharePreference
import com.dradenor.nlog.statistics.Statistics
import app.analytics.AnalyticsTracker
import app.chat.LogUtil2 as LogUtil
import com.homework.searchai.ui.utils.ExifUtils
import app.util.PreferenceHelper
import app.util.TimeUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CropAndSaveAction(
    private val scope: CoroutineScope,
    private val fragment: PhotoCropFragment
) {
    operator fun invoke(): Boolean {
        // isCropping is raised at the start and is not cleared anywhere in this method.
        fragment.isCropping = true
        val nlogStartTime = System.currentTimeMillis()
        val rect = (fragment.binding as FragmentPhotoCropBinding).vCropRect.getResultRect()
        LogUtil.d("PhotoCropFragment", "cropRect isAiRectTimeOut:${fragment.isAiRectTimeOut}, after :${PhotoCropFragment.rectToString(rect)}, before:${PhotoCropFragment.rectToString(fragment.startRect)}=========================================")
        // The overlap statistics run only when isAiRectTimeOut is false; the crop itself runs
        // either way.
        if (!fragment.isAiRectTimeOut) {
            Statistics.onNlogStatEvent("CROP_RECT_INFO", "startRect", PhotoCropFragment.rectToString(fragment.startRect), "endRect", PhotoCropFragment.rectToString(rect))
            val old: List<Float> = listOf(fragment.startRect.left, fragment.startRect.top, fragment.startRect.right, fragment.startRect.bottom)
            val new = listOf(rect.left, rect.top, rect.right, rect.bottom)
            // overlap ratio (intersection over union) of the start rect and the final crop rect
            val max: Int = Math.max(old.get(0).toDouble(), new.get(0).toDouble()).toInt()
            val max2: Int = Math.max(old.get(1).toDouble(), new.get(1).toDouble()).toInt()
            val min2: Int = Math.min(old.get(2).toDouble(), new.get(2).toDouble()).toInt()
            val min: Int = Math.min(old.get(3).toDouble(), new.get(3).toDouble()).toInt()
            // Each side is clamped at zero, so rectangles that do not touch give an overlap of 0;
            // the corner values are truncated to Int here, while the areas below stay Float.
            val overlap: Int = (Math.max((min - max2).toDouble(), 0.0) * Math.max((min2 - max).toDouble(), 0.0)).toInt()
            val old2 = (old.get(3) - old.get(1)) * (old.get(2) - old.get(0))
            val union = old2 + ((new.get(3) - new.get(1)) * (new.get(2) - new.get(0))) - overlap
            val result = overlap.toDouble() / union
            LogUtil.d("PhotoCropFragment", "cropImage isSameRect result :$result")
            // 0 means an overlap ratio of 0.8 or more, 1 a partial overlap and 2 no overlap; a
            // zero union gives NaN, which fails both tests and also lands in 2.
            val returnResult: Int = if (result >= 0.8) {
                0
            } else if (result > 0.0 && result < 0.8) {
                1
            } else {
                2
            }
            LogUtil.d("PhotoCropFragment", "cropImage isSameRect return  :$returnResult")
            // A failure while building the JSON is reported to analytics instead of stopping the
            // crop.
            kotlin.runCatching {
                PhotoCropFragment.photoRectDiscrepancyParams = JSONObject().also {
                    it.put("phototype", fragment.getFrom())
                    it.put("type", returnResult.toString())
                }
            }.exceptionOrNull()?.let {
                AnalyticsTracker.logEvent("uploadPhotoRectDiscrepancyErr", "errMsg", it.message.toString())
            }
        }
        val photoBmp = fragment.photoBitmap
        // The crop region is a closed rectangular path, used both to compute the bounds and as the
        // mask painted below.
        val cropMatrix = Path()
        cropMatrix.moveTo(rect.left, rect.top)
        cropMatrix.lineTo(rect.left, rect.bottom)
        cropMatrix.lineTo(rect.right, rect.bottom)
        cropMatrix.lineTo(rect.right, rect.top)
        cropMatrix.close()
        // A null rotateDegree counts as no rotation.
        val mDegree = fragment.rotateDegree ?: 0
        var resultBmp: Bitmap? = null
        // Without a live bitmap, resultBmp stays null and the whole save stage is skipped.
        if (photoBmp != null && !photoBmp.isRecycled) {
            run crop@{
                val bitMapWidth: Int = photoBmp.width
                val bitMapHeight: Int = photoBmp.height
                val bound = RectF()
                cropMatrix.computeBounds(bound, true)
                val boundWidth: Int = bound.width().toInt()
                val boundHeight: Int = bound.height().toInt()
                // Moving the path to the origin lines it up with the new bitmap, whose (0,0) is
                // the bound's top-left corner.
                cropMatrix.offset(-bound.left, -bound.top)
                // A crop box that truncates to zero width or height produces no bitmap.
                if (boundWidth > 0 && boundHeight > 0) {
                    val newResultBmp = Bitmap.createBitmap(boundWidth, boundHeight, Bitmap.Config.ARGB_8888)
                    resultBmp = newResultBmp
                    val canvas = Canvas(newResultBmp)
                    val srcRect = Rect()
                    val left = bound.left.toInt()
                    val top = bound.top.toInt()
                    // The crop rect coordinates are used directly as photo pixel coordinates to
                    // pick the source region.
                    srcRect.set(left, top, left + boundWidth, top + boundHeight)
                    val dstRect = Rect()
                    dstRect.set(0, 0, boundWidth, boundHeight)
                    val paint = Paint(1)
                    paint.isAntiAlias = true
                    canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
                    // The path is painted first; with SRC_IN set next, the photo is kept only
                    // where that path covered the canvas.
                    canvas.drawPath(cropMatrix, paint)
                    val spc = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    paint.xfermode = spc
                    cropMatrix.fillType = Path.FillType.EVEN_ODD
                    if (!photoBmp.isRecycled) {
                        canvas.drawBitmap(photoBmp, srcRect, dstRect, paint)
                    }
                    if (mDegree != 0) {
                        val matrix = Matrix()
                        matrix.setRotate(mDegree.toFloat())
                        try {
                            // If this throws, return@crop leaves resultBmp as the unrotated crop
                            // and skips the path offset below.
                            resultBmp = AppCommonUtils.createScaledBitmap(newResultBmp, matrix, 8)
                        } catch (e: Exception) {
                            return@crop
                        }
                    }
                    // Moves the path back to its original position after drawing.
                    cropMatrix.offset(bound.left, bound.top)
                }
            }
        }
        resultBmp?.let { croppedBmp ->
            kotlin.runCatching {
                // rotateCount counts quarter turns, so 3 gives 270 degrees; if rotateBitmap
                // returns null, the cropped bitmap is used as it is.
                val scaledBitmap = AppCommonUtils.rotateBitmap(croppedBmp, fragment.rotateCount * 90) ?: croppedBmp
                val newW: Int = scaledBitmap.width
                val newH: Int = scaledBitmap.height
                val finalCropFile = File(fragment.photoPath)
                val compressFormat = Bitmap.CompressFormat.JPEG
                // The longer side decides the quality: a 1200x800 result uses its group setting,
                // while 1024x768 keeps 100.
                val size = Math.max(newW, newH)
                var quality: Int = 100
                // larger pictures use the quality of the configured quality group
                if (size > 1024) {
                    // Each hash comparison is paired with an equality test, so the group "2" gives
                    // 100, "3" gives 90, and every other value, including "1", gives 80.
                    val it = PreferenceHelper.getString(CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP)
                    val hashCode = it.hashCode()
                    if (hashCode != 49) {
                        if (hashCode != 50) {
                            if (hashCode == 51 && it == "3") {
                                quality = 90
                            } else {
                                quality = 80
                            }
                        } else if (it == "2") {
                            quality = 100
                        } else {
                            quality = 80
                        }
                    } else if (it == "1") {
                        quality = 80
                    } else {
                        quality = 80
                    }
                }
                // The JPEG replaces the file at photoPath before EXIF data is written to that same
                // file.
                AppCommonUtils.compressBitmapToFile(scaledBitmap, finalCropFile, compressFormat, quality, "")
                val exif = ExifInterface(finalCropFile.absolutePath)
                exif.setAttribute(ExifInterface.TAG_DATETIME, TimeUtil.getCorrectedTime().toString())
                ExifUtils.setExifInfo(fragment.requireContext(), exif)
                // saveAttributes writes the timestamp and the ExifUtils fields into the JPEG, so
                // the bytes read next include them.
                exif.saveAttributes()
                fragment.imageData = FileUtil.readBytes(finalCropFile.path)
                val nlogCostTime = System.currentTimeMillis() - nlogStartTime
                val fileLength = finalCropFile.length()
                // This value is computed only for the log and is not applied to the image; for
                // pictures up to 1024 pixels, the logged value can differ from the 100 actually
                // used.
                val groupQuality: Int = when (PreferenceHelper.getString(CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP)) {
                    "2" -> 100
                    "3" -> 90
                    else -> 80
                }
                LogUtil.i("PhotoCropFragment", "crop finish picSize :${newW}x${newH} ,cost :$nlogCostTime,,space :$fileLength,quality:$groupQuality,group :${PreferenceHelper.getString(CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP)}  ===============")
                Statistics.onNlogStatEvent(
                    "CROP_FINISH_PICTURE_INFO",
                    "crop_picture_size", "${newW}x${newH}",
                    "crop_picture_space", finalCropFile.length().toString(),
                    "crop_cost", nlogCostTime.toString(),
                    "group", PreferenceHelper.getString(CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP)
                )
            }.onFailure {
                // Any exception from rotation through the statistics call is logged here and not
                // rethrown.
                StatisticsBase.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "exception")
            }
        }
        // The result depends only on whether imageData is non-null when this point is reached.
        return if (fragment.imageData != null) {
            true
        } else {
            false
        }
    }
}
