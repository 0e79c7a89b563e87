/*
 * Runs one of six deferred jobs, chosen by the kind each constructor fixes: an activity-resized
 * callback, starting a foreground service, a fling animation on one of two zoomable image views,
 * barcode decoding from a camera frame, or resizing and showing a view. The fling kinds re-post
 * themselves on their view every frame. Each frame reads the Scroller held in payload and stores
 * its last position in firstValue and secondValue, until the Scroller finishes or cancelScroll
 * removes the pending post. The decode kind rotates the frame, crops it to the scan frame and
 * reports through the manager's handler: message 13 with the Result on success, 11 on any failure.
 */
package app.runnables

import android.app.Notification
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Scroller

import androidx.work.impl.foreground.SystemForegroundService

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.quadalio.aihomework.ui.camera.common.photo.TouchImageView
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.views.SearchResultTouchImageView
import com.syronix.design.tag.TagTextView

import app.chat.LogUtil2
import globals.AppGlobals
import camera.PreviewFrameHelper

class ScrollAndScanTask : Runnable {
    /**
     * Fixed by the constructor used: 0 resize callback, 1 foreground service, 2 and 4 fling, 3
     * decode, 5 view size.
     */
    val kind: Int
    val target: Any
    /**
     * Holds a frame width, notification id or width for most kinds; for flings, it holds the
     * scroller X read on the previous frame.
     */
    var firstValue: Int = 0
    /**
     * Holds a Scroller for kinds 2 and 4; otherwise a Bundle, Notification, frame bytes or View,
     * depending on kind.
     */
    val payload: Any?
    var secondValue: Int = 0

    /**
     * Valid only for fling tasks, whose payload is a Scroller; forceFinished makes later
     * computeScrollOffset calls return false.
     */
    fun stopScroll() {
        when (kind) {
            2 -> (payload as Scroller).forceFinished(true)
            else -> (payload as Scroller).forceFinished(true)
        }
    }

    /**
     * Removing the queued callback first keeps an already posted frame from running after the
     * stop; kind 2 targets a TouchImageView, and every other kind is cast to
     * SearchResultTouchImageView.
     */
    fun cancelScroll() {
        when (kind) {
            2 -> {
                (target as TouchImageView).removeCallbacks(this)
                this.stopScroll()
            }
            else -> {
                (target as SearchResultTouchImageView).removeCallbacks(this)
                this.stopScroll()
            }
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as CallbackProxy).callback.onActivityResized(
                    this.firstValue,
                    this.secondValue,
                    (this.payload as Bundle?)
                )
            }
            1 -> {
                // The three-argument startForeground, which carries a service type, exists from
                // API 29 (Q), so older devices drop secondValue.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    (this.target as SystemForegroundService).startForeground(
                        this.firstValue,
                        (this.payload as Notification),
                        this.secondValue
                    )
                } else {
                    (this.target as SystemForegroundService).startForeground(
                        this.firstValue,
                        (this.payload as Notification)
                    )
                }
            }
            2 -> {
                val touchImageView: TouchImageView = (this.target as TouchImageView)
                // A blocked fling ends the animation without moving the image.
                if (touchImageView.isFlingBlocked()) {
                    this.stopScroll()
                } else {
                    val scroller = (this.payload as Scroller)
                    // computeScrollOffset advances the scroller to the current time and returns
                    // false once it has finished, so currX and currY must be read after it.
                    val computeScrollOffset = scroller.computeScrollOffset()
                    val currX: Int = scroller.currX
                    val currY: Int = scroller.currY
                    val deltaX: Int = currX - this.firstValue
                    // Movement since the previous frame is capped at the view size in each
                    // direction: going from X 100 to 1500 in a 1080-wide view moves the image
                    // 1080, not 1400.
                    val stepX: Int = if (deltaX > 0) {
                        Math.min(touchImageView.width, deltaX)
                    } else {
                        Math.max(-touchImageView.width, deltaX)
                    }
                    val deltaY: Int = currY - this.secondValue
                    val stepY: Int = if (deltaY > 0) {
                        Math.min(touchImageView.height, deltaY)
                    } else {
                        Math.max(-touchImageView.height, deltaY)
                    }
                    // The step is applied to a copy of savedMatrix, and the shown result is stored
                    // back afterwards, so each frame's translation builds on the previous one.
                    val matrix = touchImageView.workMatrix
                    matrix.set(touchImageView.savedMatrix)
                    matrix.postTranslate(stepX.toFloat(), stepY.toFloat())
                    touchImageView.fixTranslation(true)
                    touchImageView.applyMatrix()
                    touchImageView.savedMatrix.set(matrix)
                    // While the scroller is still running, its position becomes the base for the
                    // next delta and the task posts itself again; return skips the stopScroll
                    // below.
                    if (computeScrollOffset) {
                        this.firstValue = currX
                        this.secondValue = currY
                        touchImageView.post(this)
                        return
                    }
                    this.stopScroll()
                }
            }
            3 -> {
                val data: ByteArray = payload as ByteArray
                val invertData: ByteArray = ByteArray(data.size)

                // rotates the frame by 90 degrees
                try {
                    // Row i, column j of a firstValue-wide source lands at row j, column
                    // secondValue - 1 - i, which is a clockwise turn. With width 4 and height 3,
                    // source index 9 (row 2, column 1) goes to index 3 (row 1, column 0). Bytes
                    // past width times height stay zero, and a buffer shorter than that throws and
                    // is reported as 11.
                    for (i in 0 until secondValue) {
                        for (j in 0 until firstValue) {
                            invertData[j * secondValue + secondValue - i - 1] = data[firstValue * i + j]
                        }
                    }
                } catch (t: Throwable) {
                    LogUtil2.log("ScanCodeDataManager", "(scan code fail content: invertData fail")
                    (target as ScanCodeDataManager).handler.sendEmptyMessage(11)
                    return
                }
                val dataWidth: Int = firstValue
                val dataHeight: Int = secondValue
                // The rotated frame is secondValue wide and firstValue tall, hence the swap.
                val previewPoint = Point(dataHeight, dataWidth)
                val previewWidth = previewPoint.x
                val previewHeight = previewPoint.y
                val previewFrame: Rect = PreviewFrameHelper.getFrameRect()
                // The frame rect is copied so that scaling leaves the helper's rect unchanged; it
                // is treated as screen coordinates and mapped into the rotated preview.
                val scaledFrame = Rect(previewFrame)
                val previewSize = Point(previewWidth, previewHeight)
                var source: PlanarYUVLuminanceSource? = null
                var screenSize: Point?
                try {
                    // "window" is the window service name; a missing manager or any exception
                    // leaves screenSize null, which ends in message 11.
                    val windowManager = AppGlobals.appContext.getSystemService("window") as WindowManager?
                    if (windowManager != null) {
                        val display: Display = windowManager.defaultDisplay
                        val size = Point()
                        display.getSize(size)
                        screenSize = size
                    } else {
                        screenSize = null
                    }
                } catch (exception: Exception) {
                    screenSize = null
                }

                // The zero checks below keep the scaling from dividing by zero.
                val frame: Rect?
                if (screenSize != null && screenSize.y != 0 && screenSize.x != 0) {
                    val screenWidth = screenSize.x
                    val screenHeight = screenSize.y
                    // Multiplying before dividing keeps precision under integer division: left 100
                    // with a 720-wide preview on a 1080-wide screen gives 100 * 720 / 1080 = 66.
                    scaledFrame.left = scaledFrame.left * previewSize.x / screenWidth
                    scaledFrame.right = scaledFrame.right * previewSize.x / screenWidth
                    scaledFrame.top = scaledFrame.top * previewSize.y / screenHeight
                    scaledFrame.bottom = scaledFrame.bottom * previewSize.y / screenHeight
                    val message = "real previewFrame  width:" + scaledFrame + " height: " + scaledFrame +
                            "frame left :" + scaledFrame.left + "frame right " + scaledFrame.right +
                            "frame top :" + scaledFrame.top + "bottom : " + scaledFrame.bottom
                    PreviewFrameHelper.logger.log(4, message)
                    frame = scaledFrame
                } else {
                    frame = null
                }
                if (frame != null) {
                    // PlanarYUVLuminanceSource throws IllegalArgumentException when the crop
                    // reaches outside previewWidth by previewHeight; the empty catch leaves source
                    // null, so that case is reported as 11.
                    try {
                        source = PlanarYUVLuminanceSource(
                            invertData, previewWidth, previewHeight, frame.left,
                            frame.top, frame.width(), frame.height(), false
                        )
                    } catch (e: Exception) {
                    }
                }
                if (source == null) {
                    LogUtil2.log("ScanCodeDataManager", "(scan code fail content: source == null")
                    (target as ScanCodeDataManager).handler.sendEmptyMessage(11)
                } else {
                    try {
                        // Any throwable from binarizing or decoding is caught below and reported
                        // as 11.
                        val binaryBitmap: BinaryBitmap = BinaryBitmap(HybridBinarizer(source))
                        val content: Result? =
                            (target as ScanCodeDataManager).reader.decodeWithState(binaryBitmap)
                        if (content == null) {
                            LogUtil2.log("ScanCodeDataManager", "(scan code fail content: result == null")
                            (target as ScanCodeDataManager).handler.sendEmptyMessage(11)
                        } else {
                            // Message.obtain puts 13 in what and the Result in obj; the handler
                            // processes it on its Looper's thread.
                            LogUtil2.log("ScanCodeDataManager", "scan code success  content" + content)
                            (target as ScanCodeDataManager).handler.sendMessage(
                                Message.obtain(
                                    (target as ScanCodeDataManager).handler,
                                    13,
                                    content
                                )
                            )
                        }
                    } catch (t2: Throwable) {
                        (target as ScanCodeDataManager).handler.sendEmptyMessage(11)
                    }
                }
            }
            4 -> {
                // Same per-frame fling as kind 2, for SearchResultTouchImageView; it ends with an
                // else branch instead of an early return.
                val view: SearchResultTouchImageView = target as SearchResultTouchImageView
                if (view.isFlingBlocked()) {
                    this.stopScroll()
                } else {
                    val scroller: Scroller = this.payload as Scroller
                    val computeScrollOffset: Boolean = scroller.computeScrollOffset()
                    val currX: Int = scroller.currX
                    val currY: Int = scroller.currY
                    val deltaX: Int = currX - this.firstValue
                    val stepX: Int = if (deltaX > 0) {
                        Math.min(view.width, deltaX)
                    } else {
                        Math.max(-view.width, deltaX)
                    }
                    val deltaY: Int = currY - this.secondValue
                    val stepY: Int = if (deltaY > 0) {
                        Math.min(view.height, deltaY)
                    } else {
                        Math.max(-view.height, deltaY)
                    }
                    val matrix: Matrix = view.workMatrix
                    matrix.set(view.savedMatrix)
                    view.workMatrix.postTranslate(stepX.toFloat(), stepY.toFloat())
                    view.fixTranslation(true)
                    view.applyMatrix()
                    view.savedMatrix.set(view.workMatrix)
                    if (computeScrollOffset) {
                        this.firstValue = currX
                        this.secondValue = currY
                        view.post(this)
                    } else {
                        this.stopScroll()
                    }
                }
            }
            else -> {
                // Kind 5 sizes the payload view to firstValue by secondValue pixels and shows it;
                // reassigning layoutParams requests a new layout.
                val layoutParams: ViewGroup.LayoutParams =
                    (this.payload as View).layoutParams
                layoutParams.width = this.firstValue
                layoutParams.height = this.secondValue
                (this.payload as View).layoutParams = layoutParams
                (this.payload as View).visibility = View.VISIBLE
            }
        }
    }

    constructor(service: SystemForegroundService, id: Int, notification: Notification, foregroundServiceType: Int) {
        this.kind = 1
        this.target = service
        this.firstValue = id
        this.payload = notification
        this.secondValue = foregroundServiceType
    }

    /**
     * data must hold at least width times height bytes, one per pixel, row by row, with width as
     * the row length.
     */
    constructor(manager: ScanCodeDataManager, data: ByteArray, width: Int, height: Int) {
        this.kind = 3
        this.target = manager
        this.payload = data
        this.firstValue = width
        this.secondValue = height
    }

    constructor(tagView: TagTextView, view: View, width: Int, height: Int) {
        this.kind = 5
        this.target = tagView
        this.payload = view
        this.firstValue = width
        this.secondValue = height
    }

    /**
     * height goes to firstValue and width to secondValue, and run() passes them to
     * onActivityResized in that order.
     */
    constructor(proxy: CallbackProxy, height: Int, width: Int, extras: Bundle?) {
        this.kind = 0
        this.target = proxy
        this.firstValue = height
        this.secondValue = width
        this.payload = extras
    }

    /**
     * Gives the fling its own Scroller; firstValue and secondValue start at 0 unless the caller
     * sets them, so the first delta is measured from there.
     */
    constructor(touchImageView: TouchImageView) {
        this.kind = 2
        this.target = touchImageView
        this.payload = Scroller(touchImageView.context)
    }

    constructor(searchResultTouch: SearchResultTouchImageView) {
        this.kind = 4
        this.target = searchResultTouch
        this.payload = Scroller(searchResultTouch.context)
    }
}
