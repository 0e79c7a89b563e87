/*
 * Reads EXIF rotation and makes rotated, compressed JPEG copies of whole-page images in the cache
 * directory. compressImage decodes a scaled bitmap, turns it by the file's EXIF angle and then by
 * any extra angle, writes the copy, stamps its EXIF date and Wi-Fi description, and returns the
 * new path. lastTimestamp is shared by all calls and timestamps each logged step.
 */
package com.quadalio.aihomework.utils

import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import app.core.ServiceLocator
import app.chat.LogUtil2
import app.util.CoroutineUtils
import app.util.StorageDirs
import app.util.TimeUtil
import app.utils.DialogUtils
import java.io.File
import java.io.IOException

@Suppress("MaxLineLength")
object WholePageImageUtils {
  const val DEFAULT_DEGREE = 0

  /**
   * Reset after each logged step, so each logged cost is the time since the previous step, or
   * since the previous call for the first step.
   */
  @JvmField
  var lastTimestamp: Long = System.currentTimeMillis()

  @JvmStatic
  @Throws(IOException::class)
  fun readOrientationFromUri(path: String): Int {
    val afd =
      ServiceLocator.appContext.contentResolver.openInputStream(Uri.parse(path))
    if (afd != null) {
      val exifInterface = afd.use { ExifInterface(it) }
      val atr =
        exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL
        )
      when (atr) {
        ExifInterface.ORIENTATION_ROTATE_180 -> return 180
        ExifInterface.ORIENTATION_ROTATE_90  -> return 90
        ExifInterface.ORIENTATION_ROTATE_270 -> return 270
      }
    }
    return 0
  }

  @JvmStatic
  fun readOrientation(imgPath: String?): Int {
    return try {
      // An IOException yields 0, but a null path makes !! throw a NullPointerException, which the
      // catch does not cover.
      val exifInterface = ExifInterface(imgPath!!)
      val atr =
        exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL
        )
      when (atr) {
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_90  -> 90
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        ExifInterface.ORIENTATION_NORMAL     -> 0
        else                                 -> 0
      }
    } catch (e: IOException) {
      0
    }
  }

  @JvmStatic
  fun compressImage(
    currentOrientation: Int,
    imgPath: String,
  ): String {
    // Any exception in decoding, rotating, writing or tagging makes the method return an empty
    // path instead of throwing.
    return try {
      var bitmap = AppCommonUtils.decodeScaledBitmap(ServiceLocator.appContext, imgPath)
      // The EXIF angle is applied first and the caller's angle on top, so EXIF 90 plus
      // currentOrientation 90 turns the picture 180 in all.
      bitmap = AppCommonUtils.rotate(bitmap, readOrientation(imgPath))
      if (currentOrientation != DEFAULT_DEGREE) {
        bitmap = AppCommonUtils.rotate(bitmap, currentOrientation)
        LogUtil2.i(
          "WholePageUtils",
          "handle current_orientation " +
              " current_orientation $currentOrientation, cost :${System.currentTimeMillis() - lastTimestamp}}"
        )
        lastTimestamp = System.currentTimeMillis()
      }
      val tmpFile =
        File(
          CoroutineUtils.getDirectory(StorageDirs.CACHE_DIR),
          "wholepage_img_${System.currentTimeMillis()}.jpeg"
        )
      AppCommonUtils.compressBitmapQuietly(bitmap, tmpFile, Bitmap.CompressFormat.JPEG, imgPath)
      LogUtil2.i(
        "WholePageUtils",
        "compressBitmap " +
            "cost :${System.currentTimeMillis() - lastTimestamp}},tmpFile :${tmpFile.absolutePath}"
      )
      lastTimestamp = System.currentTimeMillis()

      val cacheImgPath = tmpFile.absolutePath
      // The EXIF data is reopened on the written copy, so the date and Wi-Fi tags land on the copy
      // and not on the source file.
      val exif = ExifInterface(cacheImgPath)
      exif.setAttribute(ExifInterface.TAG_DATETIME, TimeUtil.getCorrectedTime().toString())
      DialogUtils.setExifWifiDescription(ServiceLocator.appContext, exif)

      // A failed save is ignored, and the compressed file is still returned without the new tags.
      try {
        exif.saveAttributes()
      } catch (e: IOException) {
      }
      LogUtil2.i("WholePageUtils", "setExifInfo cost :${System.currentTimeMillis() - lastTimestamp}}")

      tmpFile.absolutePath
    } catch (e: Exception) {
      ""
    }
  }
}
