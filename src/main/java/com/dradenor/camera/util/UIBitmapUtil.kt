/*
 * Bitmap helpers: matrix transforms that scale down after running out of memory, a compression
 * format chosen from a file's decoded MIME type, and rotation about the image center.
 */
package com.dradenor.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils

import com.dradenor.camera.enter.ConfigDelegate

object UIBitmapUtil {
    /**
     * 按矩阵生成图片，内存不足时缩小后重试，最多重试tryCount次
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getBitmapByMatrix(bitmap: Bitmap, matrix: Matrix, tryCount: Int): Bitmap {
        val h = bitmap.height
        val w = bitmap.width

        // One attempt per count: tryCount 3 tries up to three times, and 0 or less goes straight
        // to the exception.
        for (i in tryCount downTo 1) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
            } catch (e: OutOfMemoryError) {
                // postScale accumulates on the caller's matrix, so two failures leave a quarter of
                // the first scale, and the caller sees the changed matrix.
                matrix.postScale(0.5f, 0.5f)
                getBitmapByMatrix(bitmap, matrix, i - 1)
            }
        }

        throw Exception()
    }

    /**文件路径图片格式转换
     * @return Bitmap.CompressFormat
     */
    @JvmStatic
    fun getBitmapFormatWithPath(path: String?): Bitmap.CompressFormat {
        // When supportJPEG is false the file is not read and JPEG is always returned.
        if (!ConfigDelegate.getInstance().supportJPEG) {
            return Bitmap.CompressFormat.JPEG
        }
        val format = getImageFormat(path)
        var compressFormat = Bitmap.CompressFormat.JPEG
        if (!TextUtils.isEmpty(format)) {
            // Matched by substring: image/png gives PNG, image/webp gives WEBP, and anything else,
            // such as image/gif, stays JPEG.
            if (format.contains("png")) {
                compressFormat = Bitmap.CompressFormat.PNG
            } else if (format.contains("webp")) {
                compressFormat = Bitmap.CompressFormat.WEBP
            }
        }
        return compressFormat
    }

    /**获取文件路径图片的MIME类型
     * @return MIME类型
     */
    @JvmStatic
    fun getImageFormat(path: String?): String {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so no pixel memory is allocated; outMimeType stays null for
        // an unreadable file, returned as an empty string.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options.outMimeType ?: ""
    }

    /**
     * Rotates the picture by the given angle around its center
     *
     * @param b    The original picture that needs to be processed
     * @param angle     The angle of rotation of the picture
     * @return The rotated picture, or the original one if rotation fails
     */
    fun rotate(b: Bitmap, angle: Int): Bitmap {
        var rotaBitmap = b
        if (0 != angle) {
            // 下面的方法主要作用是把图片转一个角度，也可以放大缩小等
            val m = Matrix()
            m.setRotate(
                angle.toFloat(),
                b.width.toFloat() / 2,
                b.height.toFloat() / 2
            ) // 旋转angle度
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                val rotateBitmap = Bitmap.createBitmap(
                    b,
                    0,
                    0,
                    b.width,
                    b.height,
                    m,
                    true
                )
                // createBitmap can hand back the source itself; only a new object replaces the
                // result, and an OutOfMemoryError keeps the original.
                if (b != rotateBitmap) {
                    rotaBitmap = rotateBitmap
                }
            } catch (e: OutOfMemoryError) {
            }
        }
        return rotaBitmap
    }
}
