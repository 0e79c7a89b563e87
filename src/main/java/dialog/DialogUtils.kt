package dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.projection.MediaProjectionManager
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import app.dialog.ButtonClickCallback
import app.dialog.DialogManager
import app.launch.AppPreferences
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvBoolean
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvString
import com.quadalio.aihomework.databinding.LayoutNativeSelfRenderBinding
import density.DensityUtils
import java.io.File

/**
 * The one loading dialog the app keeps on screen, the overlay permission check, the floating capture's picture
 * reading, and the state of the location dialogs and of the capture permission that the location ask keeps.
 */
object DialogUtils : MMKVOwner {

    /** The loading dialog now showing; whoever shows a new one dismisses and replaces it. */
    @JvmField
    var loadingDialog: AppCompatDialog? = null

    /** Whether the app may draw over other apps (the floating search ball needs it). */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Gives a list row the pressed look: a light grey background. */
    @JvmStatic
    fun useHighlightBackground(view: View) {
        view.setBackgroundColor(0x14000000)
    }

    /** A translucent black mask over a row while a finger is down on it, gone when it lifts. */
    @JvmStatic
    fun useBlackMaskBackground(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.foreground = ColorDrawable(0x1A000000)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.foreground = null
        }
    }

    /** A text dialog with a confirm (left) and a cancel (right) button, each running its action. */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity, message: String, title: String,
        confirmText: String, onConfirm: () -> Unit,
        cancelText: String, onCancel: () -> Unit
    ) {
        val builder = DialogManager().createTextBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setLeftButtonText(confirmText)
        builder.setRightButtonText(cancelText)
        val callback = object : ButtonClickCallback {
            override fun OnLeftButtonClick() = onConfirm()
            override fun OnRightButtonClick() = onCancel()
        }
        builder.setCallback(callback)
        builder.showTextDialog()
    }

    /**
     * Binds a self-rendered native ad's [material] (title, text, action) into [selfRenderView], and tells
     * [extraInfo] that the whole ad takes taps and its close button closes it.
     */
    @JvmStatic
    fun bindSelfRenderView(context: Context, material: ATNativeMaterial, selfRenderView: FrameLayout, extraInfo: ATNativePrepareExInfo) {
        val binding = LayoutNativeSelfRenderBinding.bind(selfRenderView)
        binding.nativeAdTitle.text = material.title
        binding.nativeAdDesc.text = material.descriptionText
        binding.nativeAdCta.text = material.callToActionText
        extraInfo.clickViewList = listOf(binding.root, binding.nativeAdCta)
        extraInfo.closeView = binding.nativeAdClose
    }

    /** The picture at [file], sampled down to at most the screen's size and turned by [orientation] degrees. */
    @JvmStatic
    fun decodeSampledFile(file: File, orientation: Int): Bitmap? {
        val size = getImageSize(file.path)
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        while (size.x / (options.inSampleSize * 2) >= DensityUtils.getScreenWidth() && size.y / (options.inSampleSize * 2) >= DensityUtils.getScreenHeight()) {
            options.inSampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.path, options) ?: return null
        if (orientation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The picture's width and height, read from its header alone. */
    @JvmStatic
    fun getImageSize(path: String): Point {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Point(options.outWidth, options.outHeight)
    }

    /** The [side] of a [side] x [other] picture once its longer side is brought down to [MAX_PICTURE_SIDE]. */
    @JvmStatic
    fun calcSampleSize(minSide: Int, maxSide: Int, side: Int, other: Int): Int {
        val longer = maxOf(side, other, minSide)
        val limit = if (maxSide > 0) maxSide else MAX_PICTURE_SIDE
        return if (longer <= limit) side else (side.toLong() * limit / longer).toInt()
    }

    /** The whole picture, decoded again with a doubled sample size while memory runs out, [retries] times at most. */
    @JvmStatic
    fun decodeFullBitmap(path: String, options: BitmapFactory.Options, retries: Int): Bitmap? {
        repeat(retries) {
            try {
                return BitmapFactory.decodeFile(path, options)
            } catch (e: OutOfMemoryError) {
                options.inSampleSize *= 2
            }
        }
        return null
    }

    private const val MAX_PICTURE_SIDE = 1280

    /** 0 until the first location dialog has shown, 1 until the second has, then 2: no location dialog shows again. */
    private var locationDialogState by mmkvInt(0)

    /** The position ("latitude,longitude") the last location dialog was shown for. */
    private var dialogPosition by mmkvString("")

    /** Whether the user has granted the screen capture that the floating capture service runs on. */
    var captureGranted by mmkvBoolean(false)
        private set

    /** Whether a request for the capture service is under way. */
    var captureRequested = false
        private set

    fun notOutDate(): Int = locationDialogState

    fun setNotOutDate() {
        locationDialogState = 1
    }

    fun setSecondDialogOutDate() {
        locationDialogState = 2
    }

    private val currentPosition: String
        get() = if (AppPreferences.latitude.isBlank() || AppPreferences.longitude.isBlank()) "" else
            AppPreferences.latitude + "," + AppPreferences.longitude

    fun setPosition() {
        dialogPosition = currentPosition
    }

    /** The known position when it is not the one the last location dialog was shown for, else "". */
    fun getNewPosition(): String = currentPosition.takeIf { it != dialogPosition } ?: ""

    /** Takes the known position as the dialogs' one; true when it had moved. */
    fun setPositionFront(): Boolean = getNewPosition().isNotEmpty().also { setPosition() }

    fun setCaptureFlag(flag: Boolean) {
        captureRequested = flag
    }

    fun setCaptureState(granted: Boolean) {
        captureGranted = granted
    }

    /** The capture was granted and the floating button may still be drawn over other apps. */
    fun isCaptureServiceAuthed(context: Context): Boolean = captureGranted && canDrawOverlays(context)

    fun isUnknownSourcAuthed(context: Context): Boolean = context.packageManager.canRequestPackageInstalls()

    /** The system's screen capture consent. */
    fun getMediaProjectionIntent(context: Context): Intent =
        (context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()

    /** Tells why the floating capture needs notifications; confirm opens the app's notification settings. */
    fun showNotificationPermissionDialog(activity: Activity) = showConfirmDialog(
        activity, activity.getString(R.string.capture_notification_message), activity.getString(R.string.capture_notification_title),
        activity.getString(R.string.capture_setting_activity_string_3), {
            activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }, activity.getString(R.string.capture_crop_cancel), {}
    )
}
