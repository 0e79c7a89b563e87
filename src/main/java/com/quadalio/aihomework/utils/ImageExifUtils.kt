package com.quadalio.aihomework.utils

import android.media.ExifInterface

/** Reads a photo's EXIF orientation. */
object ImageExifUtils {
    /** The degrees a photo at [path] is turned by its EXIF orientation; 0 when it has none or cannot be read. */
    fun readExifDegree(path: String): Int = runCatching {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }.getOrDefault(0)
}
