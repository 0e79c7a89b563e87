/*
 * Holds app-wide helpers: decoding a barcode from an image file with ZXing, cached package info, a
 * 500 ms tap throttle, a network check and throttled click wiring. The object keeps two pieces of
 * state for the life of the process: the lazily loaded package info and the time of the last
 * accepted click.
 */
package com.quadalio.aihomework.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.view.View
import barcode.BarcodeFormats
import barcode.BitmapLuminanceSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import globals.AppGlobals
import java.util.Hashtable
import java.util.Vector

object CommonUtils {
    /**
     * Loaded on the first getPackageInfo call with flags 0. Any exception from the package manager
     * surfaces on that first access.
     */
    private val packageInfoHolder: Lazy<*> = lazy {
        AppGlobals.application.packageManager.getPackageInfo(AppGlobals.application.packageName, 0)
    }

    fun decodeQrCode(
        imagePath: String?,
        failure: () -> Unit
    ): String {
        val filePathResolved = imagePath
        // The first pass reads only the image size without building a bitmap. The second pass
        // decodes with downsampling based on that size.
        val options = BitmapFactory.Options().also {
            it.inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePathResolved, options)
        options.inJustDecodeBounds = false
        // The sample size is the height divided by 400, truncated. Example: a height of 1000 gives
        // 2.5, so 2; a height of 300 gives 0, which becomes 1.
        val newHeight = (options.outHeight / 400.0f)
        val sampleSize = newHeight.toInt()
        options.inSampleSize = if (sampleSize <= 0) 1 else sampleSize
        val filePathResolved2 = imagePath
        var result: Result? = null
        val bitmap = BitmapFactory.decodeFile(filePathResolved2, options)
        val multiFormatReader = MultiFormatReader()
        val hashtable = Hashtable<DecodeHintType, Any>(2)
        var vector = Vector<Any>()
        var contents: String? = null
        if (vector.isEmpty()) {
            vector = Vector()
            vector.addAll(BarcodeFormats.oneDFormats)
            vector.addAll(BarcodeFormats.qrCodeFormats)
            vector.addAll(BarcodeFormats.dataMatrixFormats)
        }
        // The reader is limited to 1D, QR and Data Matrix formats.
        hashtable[DecodeHintType.POSSIBLE_FORMATS] = vector
        multiFormatReader.setHints(hashtable)
        try {
            val source: LuminanceSource = BitmapLuminanceSource(bitmap)
            val bitmap2 = BinaryBitmap(HybridBinarizer(source))
            // Any exception during decoding, including no code being found, is dropped and leaves
            // result null.
            result = multiFormatReader.decodeWithState(bitmap2)
        } catch (e: Exception) {
        }

        if (result != null) {
            contents = result.text
        } else {
            failure.invoke()
        }
        // Returns the decoded text. On failure it returns an empty string after calling failure.
        return "${contents ?: ""}"
    }

    fun getPackageInfo(): PackageInfo {
        return packageInfoHolder.value as PackageInfo
    }

    private var lastClickTime: Long = 0

    /**
     * A click less than 500 ms after the last accepted one counts as too fast and does not move
     * lastClickTime. Example: last 1000, now 1300 returns true; now 1600 returns false and stores
     * 1600.
     */
    fun isClickTooFast(): Boolean {
        val now = System.currentTimeMillis()
        val time = now - lastClickTime
        val bool = if (time < 500) {
            true
        } else {
            lastClickTime = now
            false
        }
        // A negative gap (the clock moved back) returns false but leaves lastClickTime unchanged.
        return if (time < 0) false else bool
    }

    fun isNetworkAvailable(): Boolean {
        val manager =
            AppGlobals.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // With no active network the result is false.
        return network?.isAvailable ?: false
    }
    fun setThrottledClickListener(view: View, listener: (View) -> Unit) {
        // Passes a 500 ms window, the view and false to DebouncedClickListener.
        view.setOnClickListener(DebouncedClickListener((500), view, listener, false))
    }
}

/** A click listener that takes no second tap within 500 ms. */
fun View.setThrottledClickListener(listener: (View) -> Unit) = CommonUtils.setThrottledClickListener(this, listener)
