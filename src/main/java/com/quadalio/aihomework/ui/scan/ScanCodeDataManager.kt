package com.quadalio.aihomework.ui.scan

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * The camera's textbook barcode scanner: while resumed it reads each preview frame's luminance
 * plane and hands the first code it finds to the success listener, once until it is resumed again.
 */
class ScanCodeDataManager(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    private val reader = MultiFormatReader()
    private var successListener: ((Result) -> Unit)? = null
    private var paused = true

    fun setSuccessListener(listener: (Result) -> Unit) {
        successListener = listener
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    fun processFrame(width: Int, height: Int, data: ByteArray) {
        if (paused || !scanEnabled || isScanning) return
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))))
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        isScanning = true
        activity.runOnUiThread { successListener?.invoke(result) }
    }

    override fun onPause(owner: LifecycleOwner) = pause()

    override fun onDestroy(owner: LifecycleOwner) {
        successListener = null
    }

    companion object {
        /** Set while a found code is being looked up, so frames are not read meanwhile. */
        @JvmStatic
        var isScanning = false

        /** Cleared once a code has led to its book. */
        @JvmStatic
        var scanEnabled = true

        /** Set while the scan page's code is looked up on the server; its frames are not read meanwhile. */
        @JvmStatic
        var isQuerying = false

        @JvmStatic
        var isUploading = false

        @JvmStatic
        var scanFlag = false

        /** Set while the crop screen was opened from the scan page, to go back there. */
        @JvmStatic
        var isScanMode = false
    }
}
