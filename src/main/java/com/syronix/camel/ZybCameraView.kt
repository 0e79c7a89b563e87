package com.syronix.camel

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout
import com.syronix.camel.cameraview.CameraFocusListener
import com.syronix.camel.cameraview.CameraListener
import com.syronix.camel.cameraview.CameraView
import com.syronix.camel.cameraview.DeviceMoveCallback
import com.syronix.camel.cameraview.PreviewListener
import com.syronix.camel.cameraview.StatisticsCallback
import com.syronix.camel.cameraview.TakePictureListener
import com.syronix.camel.cameraview.TouchMoveListener
import java.io.File

/**
 * The camera preview of the camera screens: holds the [cameraView], follows the screen's pause
 * and resume, and writes a picture taken to the photo path before it tells the screen.
 */
class ZybCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val cameraView = CameraView(context)

    /** Set between pause and resume, while the device is closed for the screen. */
    @JvmField
    var paused = false

    /** 0 off, 1 on. */
    var flashMode = 0
        private set
    var previewSize = Size(1080, 1920)
        private set
    val minZoomRatio = 1.0f
    private var zoomRatio = 1.0f
    private var maxZoomRatio = 1.0f
    private var photoPath: String? = null
    private var config: CamelConfig? = null
    private var cameraListener: CameraListener? = null
    private var previewListener: PreviewListener? = null
    private var takePictureListener: TakePictureListener? = null
    private var zoomListener: ((Float) -> Unit)? = null

    init {
        addView(cameraView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun pause() {
        paused = true
        cameraView.stop()
    }

    fun resume() {
        paused = false
        cameraView.start()
    }

    /** Opens the device; the screen hears the camera open and the preview start. */
    fun onResume() {
        resume()
        val opened = cameraView.impl.isCameraOpened
        cameraListener?.onCameraOpen(1, if (opened) "" else "open.onError:2", opened)
        if (opened) {
            previewListener?.onPreviewStarted(0, null, true)
            previewListener?.onPreviewStart()
        }
    }

    fun onPause() {
        pause()
        previewListener?.onPreviewStop()
    }

    fun openCamera() = onResume()

    /**
     * Takes a picture: the device's bytes are written to the photo path, then the screen gets them
     * on the main thread; with no picture or no path the capture fails.
     */
    fun takePicture() {
        val data = cameraView.impl.takePicture()
        val path = photoPath
        post {
            if (data == null) {
                takePictureListener?.onPictureTakenFailed(1, "no picture")
                return@post
            }
            try {
                File(path ?: throw IllegalStateException("no photo path")).writeBytes(data)
            } catch (e: Exception) {
                takePictureListener?.onPictureTakenFailed(3, e.message)
                return@post
            }
            takePictureListener?.onPictureTaken(data)
        }
    }

    fun switchFlash() {
        flashMode = if (flashMode == 0) 1 else 0
    }

    fun setPhotoPath(path: String?) {
        photoPath = path
    }

    fun setCamelConfig(config: CamelConfig) {
        this.config = config
    }

    fun setCameraListener(listener: CameraListener?) {
        cameraListener = listener
    }

    fun setPreviewListener(listener: PreviewListener?) {
        previewListener = listener
    }

    fun setTakePictureListener(listener: TakePictureListener?) {
        takePictureListener = listener
    }

    fun setFocusListener(listener: CameraFocusListener?) {}

    fun setDeviceMoveCallback(callback: DeviceMoveCallback?) {}

    fun setTouchMoveListener(listener: TouchMoveListener?) {}

    fun setStatisticsCallback(callback: StatisticsCallback?) {}

    fun setFacing(facing: Int) {}

    fun applyFacing() {}

    fun applyConfig() {}

    fun setRestartPreviewAfterCapture(restart: Boolean) {}

    fun setRadicalCaptureMode(radical: Boolean) {}

    fun setEnableDetect(enable: Boolean) {}

    /** The device stand-in delivers no frames to ask for. */
    fun requestPreviewFrame() {}

    fun isUseCamera2() = false

    fun setUserMaxZoomRatio(ratio: Float) {
        maxZoomRatio = ratio
    }

    fun isZoomRatioSupported(ratio: Float) = ratio in minZoomRatio..maxZoomRatio

    val currentZoomRatio: Float get() = zoomRatio

    fun setZoomRatio(ratio: Float) {
        zoomRatio = ratio
        zoomListener?.invoke(ratio)
    }

    fun setOnZoomRatioChangedListener(listener: (Float) -> Unit) {
        zoomListener = listener
    }
}
