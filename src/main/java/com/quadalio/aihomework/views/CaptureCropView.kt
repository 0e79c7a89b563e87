package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quadalio.aihomework.R
import density.DensityUtils

/**
 * The floating capture's crop window over the whole screen: the captured picture, a flash and a
 * shrinking preview of it when it opens, then the crop frame ([cropView]) over the picture with a
 * title bar (cancel, title, confirm) and a hint below. Cancel and confirm tell the [CaptureViewCallback].
 */
@SuppressLint("ViewConstructor")
class CaptureCropView(context: Context) : FrameLayout(context) {

    /** A picture view that takes the captured bitmap fitted to its width. */
    class CaptureImageView(context: Context) : SearchResultTouchImageView(context) {
        fun setBitmap(bitmap: Bitmap) = showBitmap(bitmap, 0, 1f)
    }

    @JvmField var revealed = false
    @JvmField val imageView = CaptureImageView(context)
    @JvmField val cropView = PhotoCropView(context)
    @JvmField val photoCropView = cropView
    @JvmField val cropLayer = FrameLayout(context)
    @JvmField val previewView = CaptureImageView(context)
    @JvmField val maskView = View(context)
    @JvmField val cancelView = TextView(context)
    @JvmField val confirmView = TextView(context)
    @JvmField val labelView = LinearLayout(context)
    @JvmField val hintView = TextView(context)
    private var listener: CaptureViewCallback? = null

    init {
        setBackgroundColor(Color.BLACK)
        addView(imageView, LayoutParams(-1, -1))
        cropLayer.addView(cropView, LayoutParams(-1, -1))
        cropView.visibility = INVISIBLE
        addView(cropLayer, LayoutParams(-1, -1))
        previewView.visibility = INVISIBLE
        addView(previewView, LayoutParams(-1, -1))
        maskView.setBackgroundColor(Color.WHITE)
        maskView.visibility = GONE
        addView(maskView, LayoutParams(-1, -1))

        labelView.orientation = LinearLayout.HORIZONTAL
        labelView.gravity = Gravity.CENTER_VERTICAL
        labelView.setBackgroundColor(0xCC000000.toInt())
        labelView.visibility = INVISIBLE
        val padding = DensityUtils.dp2px(12f)
        cancelView.setText(R.string.capture_crop_cancel)
        cancelView.setTextColor(Color.WHITE)
        cancelView.setPadding(padding, padding, padding, padding)
        cancelView.setOnClickListener { listener?.onCropCancel() }
        labelView.addView(cancelView)
        val title = TextView(context)
        title.setText(R.string.capture_crop_title)
        title.setTextColor(Color.WHITE)
        title.gravity = Gravity.CENTER
        labelView.addView(title, LinearLayout.LayoutParams(0, -2, 1f))
        confirmView.setText(R.string.capture_crop_confirm)
        confirmView.setTextColor(Color.WHITE)
        confirmView.setPadding(padding, padding, padding, padding)
        confirmView.setOnClickListener { listener?.onCropConfirm() }
        labelView.addView(confirmView)
        addView(labelView, LayoutParams(-1, DensityUtils.dp2px(48f), Gravity.TOP))

        hintView.setText(R.string.capture_crop_hint)
        hintView.setTextColor(Color.WHITE)
        hintView.gravity = Gravity.CENTER
        hintView.setBackgroundColor(0xCC000000.toInt())
        hintView.setPadding(padding, padding, padding, padding)
        hintView.visibility = INVISIBLE
        addView(hintView, LayoutParams(-1, -2, Gravity.BOTTOM))
        post(CaptureCropLayerTask(this, 0))
    }

    fun setOnCropListener(listener: CaptureViewCallback) {
        this.listener = listener
    }

    /** Off while the picture is read, so that no crop starts before it shows. */
    fun setViewEnabled(enabled: Boolean) {
        isEnabled = enabled
        cropView.isEnabled = enabled
        cancelView.isEnabled = enabled
        confirmView.isEnabled = enabled
    }

    fun getTittleBarHeight(): Int = labelView.height

    fun getBottomContentHeight(): Int = hintView.height

    companion object {
        /** The picture's full height, from which the preview shrinks. */
        @JvmField val FULL_SIZE = DensityUtils.getScreenHeight()
        @JvmField val STATIC_INIT = 0
    }
}
