package com.quadalio.aihomework.ui.floatcapture.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.appinfo.AppGlobals
import app.capture.FloatSearchUtil
import app.chat.LogUtil2
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import app.launch.AppPreferences
import capture.CaptureClickableSpan
import capture.CapturePageLottieListener
import capture.LottieErrorHandler
import com.quadalio.aihomework.utils.DarkModeUtils
import capture.CaptureSettingFragmentArgs
import capture.CaptureSettingFragmentBase
import capture.CaptureSettingRunnable
import capture.StartActivityForResultLambda
import capture.StartCaptureServiceContinuation
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ActivityCaptureSettingBinding
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The floating search settings page (the graph's capture_setting_fragment): its switch starts the
 * floating capture service, after the overlay permission and the screen capture consent, and
 * stops it.
 */
class CaptureSettingFragment : BaseBindingFragment<ActivityCaptureSettingBinding>() {

    /** Where the page was opened from, and the trigger that opened it (-1 none), as the args give them. */
    @JvmField var from = 0
    @JvmField var triggerMet = -1

    /** "1" when the overlay permission was there as the switch was tapped, reported with the result. */
    @JvmField var permissionState = "0"

    /** A runnable waiting for the consent, dropped once its result has come; none is posted. */
    @JvmField var handler: Handler? = null
    @JvmField var pendingRunnable: Runnable? = null

    @JvmField var mediaProjectionManager: MediaProjectionManager? = null

    private val viewModel by lazy { ViewModelProvider(this)[CaptureSettingFragmentBase::class.java] }

    override fun getLayoutId() = R.layout.activity_capture_setting

    override fun getViewModel(): BaseViewModel = viewModel

    fun requireBinding(): ActivityCaptureSettingBinding = binding

    override fun onViewBound() {
        val args = arguments ?: bundleOf()
        val navArgs = CaptureSettingFragmentArgs(args.getInt("from"), args.getInt("triggerMet", -1))
        from = navArgs.from
        triggerMet = navArgs.triggerMet
        Statistics.onNlogStatEvent("HIS_004", "xfqxqyshow", from.toString())
        mediaProjectionManager =
            requireContext().applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
        val binding = requireBinding()
        // The status bar's place takes the status bar's height.
        binding.statusBar.layoutParams.height = globals.AppGlobals.getStatusBarHeight(requireContext())
        binding.titleLeftBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.tvOpenSettingGuide.text = buildGuideText()
        binding.tvOpenSettingGuide.movementMethod = LinkMovementMethod.getInstance()
        binding.llCaptureLongClick.post(CaptureSettingRunnable(this, 1))
        binding.ivOpenPermission.setOnClickListener { onSwitchClick() }
        playGuideAnimation(binding)
    }

    /**
     * The usage guide's animation (the floating capture's guide, as its guide dialog plays it): the bundled
     * loading animation plays in its place until it has loaded.
     */
    private fun playGuideAnimation(binding: ActivityCaptureSettingBinding) {
        binding.capturePageLottieFake.repeatCount = -1
        binding.capturePageLottieFake.setAnimation(if (DarkModeUtils.isUseNightStyle()) "anim/loading_black.zip" else "anim/loading_white.zip")
        binding.capturePageLottieFake.playAnimation()
        binding.capturePageLottie.repeatCount = -1
        binding.capturePageLottie.setFailureListener(LottieErrorHandler(0))
        binding.capturePageLottie.addLottieOnCompositionLoadedListener(CapturePageLottieListener(this))
        binding.capturePageLottie.setAnimationFromUrl(FloatSearchUtil.getCaptureDialogGuideUrl(), "FloatSearchUtil")
    }

    override fun onResume() {
        super.onResume()
        // On only while the service runs: it may have been stopped elsewhere, or the app started anew.
        updateState(AppPreferences.isOpen && CaptureService.runningFlag)
    }

    /** The guide's first line, and a second one that opens the app's system settings. */
    private fun buildGuideText(): SpannableStringBuilder {
        val firstLine = getString(R.string.capture_setting_activity_string_2)
        val text = SpannableStringBuilder(firstLine + "\n" + getString(R.string.capture_setting_activity_string_3))
        val start = firstLine.length + 1
        text.setSpan(ForegroundColorSpan(0xFF2655FE.toInt()), start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(CaptureClickableSpan(this), start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun onSwitchClick() {
        if (AppPreferences.isOpen) {
            Statistics.onNlogStatEvent("HIS_027")
            stopCaptureService()
            return
        }
        val context = requireContext()
        permissionState = if (DialogUtils.canDrawOverlays(context)) "1" else "0"
        Statistics.onNlogStatEvent("HIS_005", "youwuquanxian", permissionState)
        if (!DialogUtils.canDrawOverlays(context)) {
            // The overlay settings page; the switch is tapped again on return.
            FloatSearchUtil.requestFloatPermission(StartActivityForResultLambda())
            Statistics.onNlogStatEvent("HIS_007", "xfqqxtcshow", "0")
            return
        }
        requestMediaProjection()
    }

    /** Asks the system's screen capture consent; its answer comes to [onActivityResult] (request 1). */
    private fun requestMediaProjection() {
        val manager = mediaProjectionManager ?: return
        val captureIntent = if (Build.VERSION.SDK_INT >= 34) {
            manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            manager.createScreenCaptureIntent()
        }
        if (!isIntentValidity(requireContext(), captureIntent)) {
            LogUtil2.log("CaptureSettingFragment", "requestMediaProjection# isIntentValidity: false")
            return
        }
        try {
            startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION)
            AppGlobals.mediaProjectionManager = manager
        } catch (e: Exception) {
            LogUtil2.log("CaptureSettingFragment", "requestMediaProjection# catch exception:" + e.message)
        }
    }

    @Deprecated("The consent answers through the fragment's activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_MEDIA_PROJECTION) return
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(
                block = StartCaptureServiceContinuation(this, resultCode, data, null) as suspend CoroutineScope.() -> Unit
            )
        } else {
            stopCaptureService()
        }
    }

    /** Shows the switch on or off, with the usage guide while it is on, and keeps the state. */
    fun updateState(open: Boolean) {
        AppPreferences.isOpen = open
        val binding = binding ?: return
        binding.ivOpenPermission.setBackgroundResource(
            if (open) R.drawable.capture_setting_activity_stealth_float_view_2 else R.drawable.capture_setting_activity_stealth_float_view
        )
        binding.root.findViewById<View>(R.id.ll_setting_guide)?.visibility = if (open) View.VISIBLE else View.GONE
    }

    /** Brings the page to the switch's stored state once the service was stopped. */
    fun uploadStatus() {
        updateState(AppPreferences.isOpen)
    }

    fun stopCaptureService() {
        CaptureSettingRunnable(this, 0).run()
    }

    companion object {
        const val stableFlag = 0
        private const val REQUEST_MEDIA_PROJECTION = 1

        /** Whether some activity can take [intent]. */
        @JvmStatic
        fun isIntentValidity(context: Context, intent: Intent?): Boolean =
            intent != null && intent.resolveActivity(context.packageManager) != null
    }
}
