package com.quadalio.aihomework.utils

import android.media.ExifInterface
import android.net.Uri
import app.core.ServiceLocator

/** What the app reads from the pictures it is handed. */
object ShareDataRepository {
    /** How far the picture at [uri] is turned (its EXIF orientation, in degrees); 0 when it cannot be read. */
    fun readDegree(uri: String): Int = runCatching {
        ServiceLocator.appContext.contentResolver.openInputStream(Uri.parse(uri))!!.use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    }.getOrDefault(0)
}
