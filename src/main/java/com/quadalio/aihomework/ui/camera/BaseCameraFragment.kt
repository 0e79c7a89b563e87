/*
 * Runs a camera screen that switches between search modes through a tab strip or horizontal swipes
 * and sends each capture to one of several places. A capture can go to a crop step, to a
 * multi-page reading collection, or to a result continuation in mode 206. onViewCreated settles
 * searchType and calls initView, which builds the mode list and applies it through setModeType.
 * onResume and onHiddenChanged lead to onVisible, which requests permissions, and
 * checkPermissionAndSetup wires this fragment into the camera view and opens it. currentSearchType
 * is the mode on screen and searchType the mode last committed by onSearchModeChange or the
 * pageMode observer; logicState tracks a capture through setup (1), shutter (2), picture received
 * (3), handled or paused (4) and failed (5).
 */
package com.quadalio.aihomework.ui.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Application
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.baidu.homework.common.statistics.StatisticsBase
import com.bumptech.glide.Glide
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.databinding.ViewBaseCameraTextsbookLayoutBinding
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.lib_homework.perference.SearchPreference
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.camera.model.CameraWH
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.utils.AnimationEndCallback
import com.quadalio.aihomework.utils.ClickStatUtil
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.PermissionRequester
import com.quadalio.aihomework.utils.ExpandAnimController as ReadingTaskManager
import toast.ToastUtil
import com.quadalio.aihomework.views.CameraModeData
import com.quadalio.aihomework.views.CameraTabConfig
import com.quadalio.aihomework.views.TabCenterSelectView
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.camera.util.CameraStatisticUtil
import com.dradenor.camera.util.PhotoFileUtils
import com.dradenor.camera.util.RotateViewAnimUtils
import app.log.Logger2 as Logger
import app.log.Logger2 as LoggerFactory
import com.dradenor.nlog.statistics.StatTracker
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck

import java.io.File
import java.io.IOException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.syronix.baseutil.BaseUtilConfig
import album.AlbumPicker
import analytics.CaptureEventReporter
import analytics.GeneralCaptureEvent
import analytics.MathCaptureEvent
import analytics.TranslateCaptureEvent
import analyticsevent.ReportEvent
import app.launch.AppPreferences
import globals.AppGlobals as AppContextHolder
import globals.AppGlobals as BaseApplication
import com.syronix.camel.CamelConfigBuilder
import com.syronix.camel.CameraStateRecorder
import com.syronix.camel.PreviewFrame
import camerastat.CameraSdkStat
import app.analytics.AnalyticsTracker
import app.hybrid.DeviceOrientationListener
import app.hybrid.HideViewRunnable
import androidx.lifecycle.ViewModelProvider
import app.camera5.CameraFragmentRunnable
import app.camera5.CameraTabListener
import cameraui.CaptureTimer
import app.camera5.FragmentViewModelLazy
import app.camera5.PermissionResultCallback
import app.camera5.TabSelectCheckAction
import app.camera5.CameraResultListener
import app.camera5.PhotoResultContinuation
import app.camera5.searchIsbnCoroutine
import com.syronix.camel.cameraview.CameraFocusListener
import com.syronix.camel.cameraview.CameraListener
import com.syronix.camel.cameraview.DeviceMoveCallback
import com.syronix.camel.cameraview.PreviewListener
import com.syronix.camel.cameraview.StatisticsCallback
import com.syronix.camel.cameraview.TakePictureListener
import com.syronix.camel.cameraview.TouchMoveListener
import app.camera.CameraViewModel
import crop.PhotoCropBundleBuilder
import density.DensityUtils
import app.device.DeviceUtils
import dialogs.CameraGuideDialog
import app.dialogs.ErrorHintDialog
import app.dialogs.LanguageSelector
import app.dialogs.SummarizeTipsDialog
import flash.FlashViewHelper
import app.fragment.BaseViewModel
import app.fragment.LazyLoadFragment
import app.home.screenshot.WholePageViewModel as HomeViewModel
import app.core.ServiceLocator
import app.chat.LogUtil2
import app.launch2.MainViewModel
import orientation.CameraOrientation
import app.touch.PhotoConfig
import app.util.PreferenceHelper as PreferenceUtils
import density.DensityUtils as ScreenUtil
import app.rating.RatingPopupChain
import rom.RomUtils
import router.QrCodeRouter
import scanstate.ScanCodeState
import summarize.SummarizeDialogCallback
import tabanim.TakePicAnim
import app.user.UserManager

/**
 * Abstract base for camera pages: subclasses supply navigation, crop launching, extra views and
 * tab tagging through the abstract hooks at the end, while this class receives focus, capture,
 * preview, motion, swipe and statistics callbacks from zybCameraView once checkPermissionAndSetup
 * registers it. As an MMKVOwner, the mmkvInt-delegated properties keep their values across
 * launches.
 */
abstract class BaseCameraFragment : LazyLoadFragment<FragmentCameraBinding>(), CameraFocusListener,
    TakePictureListener, CameraListener, PreviewListener, DeviceMoveCallback, TouchMoveListener,
    StatisticsCallback, MMKVOwner {

    /**
     * Cleared whenever a shutter press is refused and on every onVisible; while it is set, album
     * clicks outside the summarize modes are ignored, and so are swipes once the reading task
     * holds pages.
     */
    var cameraFlag = false
    var flashView: ImageView? = null
    var tabIndicatorView: View? = null
    var rotateView: View? = null
    /**
     * Cache for getPhotoPath: once it is non-empty the same path is returned without checking the
     * file again.
     */
    var capturePhotoPath: String? = null
    /**
     * Set in checkPermissionAndSetup to 1.2 times the longer screen side, as minHeight is to the
     * shorter side; both go into the camera config only when positive.
     */
    var minWidth = 0
    /**
     * Icon and tip rotation in degrees, worked out by renderUI from the device orientation and the
     * display rotation.
     */
    var screenRotation = 0
    var minHeight = 0
    var orientationListener: DeviceOrientationListener? = null
    var cameraModeDataList: ArrayList<CameraModeData>? = null
    var autoFocus = false
    /**
     * Count of focus attempts that failed in a row; a success resets it, and a shutter press while
     * it is above 5 logs a focus-failure event.
     */
    var focusFailCount = 0
    var captureFlag = false
    /**
     * Time the shutter was triggered; onPictureTaken reports the elapsed cost from it, and both
     * the success and failure callbacks reset it to 0.
     */
    var captureStartTime = 0L
    var valueAnimator: ValueAnimator? = null
    var hideFrame = false
    /**
     * Mode whose icon was last put on the shutter button; 0 means none yet, which makes
     * updateTakePicButtonImage skip the switch animation.
     */
    var lastUpdateTakePicModeType = 0
    /**
     * Device orientation rounded to a quarter turn by setRotationAndSize; it goes into the crop
     * bundle and is stored with each reading-task page.
     */
    var captureRotation = 0
    var hasShownTextbook = false
    /**
     * Set by onPauseCamera and cleared by onVisible; onTakePicClick refuses the shutter while it
     * is set.
     */
    var paused = false
    var textbookBinding: ViewBaseCameraTextsbookLayoutBinding? = null
    var lastCaptureClickTime = 0L
    var isHiddenFlag = false
    /**
     * True while the camera reports low light (state 1); resetCameraView then shows the torch
     * animation instead of the flash icon.
     */
    var lowLight = false
    var measuredWidth = 0
    /**
     * Set when the mode on screen changes without a commit; the next preview frame with data
     * clears it and calls onSearchModeChange.
     */
    var modeChanged = false
    var measuredHeight = 0
    var currentSearchType = 0
    /**
     * Mode codes in tab order, rebuilt by initModeTabs; getNextMode walks it for swipes, and the
     * pageMode observer ignores modes not in it.
     */
    var modeArray: IntArray? = null
    var torchAnimDrawable: AnimationDrawable? = null
    var isResumeFromDialog = false
    /**
     * Guards zybCameraView.onResume so an open camera is not resumed twice; onPauseCamera clears
     * it.
     */
    var cameraOpened = false
    /**
     * Stamped just before the camera view is resumed; onCameraOpen reports the open cost only when
     * this is positive.
     */
    var openStartTime = 0L
    var cameraOpenTime = 0L
    /**
     * Frames counted in the current window of at least one second, attached to every camera
     * statistics event; see countPreviewFps.
     */
    var previewFps = 0
    var fpsStartTime = 0L
    var scanCodeDataManager: ScanCodeDataManager? = null
    /**
     * Lets one preview frame at a time be decoded in the QR mode (-2005). It stays set after a
     * recognised link is opened, until the task posted 2000 ms later runs.
     */
    var isQrCodeHandling = false
    var flashHelper: FlashViewHelper? = null
    var readingTaskManager: ReadingTaskManager? = null
    var isInMultiWindowMode = false
    /**
     * Allows at most one mode change per swipe gesture; direction 4 from onTouchMove clears it.
     */
    var hasMoveChangedMode = false
    var savedState = 0
    var captureTimestamp = 0L
    /**
     * Number of low-light reports; the low-light event is logged only when this reaches exactly 3.
     */
    var lowLightCount = 0
    var activityRef: FragmentActivity? = null
    /**
     * Swipe direction as used by updateTakePicButtonImage: 1 after a direction-1 swipe, -1 after a
     * direction-2 swipe, 0 once the gesture ends.
     */
    var touchMoveDirection = 0
    var rotateAnimation: Animation? = null

    /** Tells why a scanned textbook was not found. */
    val errorHintDialog = ErrorHintDialog()

    final override fun getLayoutId(): Int = R.layout.fragment_camera

    /**
     * Created on first use with no locking, so it is read on the main thread only; getViewModel
     * hands this instance to the base fragment.
     */
    open val cameraViewModel: CameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[CameraViewModel::class.java]
    }

    /**
     * Its pageMode LiveData carries the selected mode: setModeType writes it, and onViewCreated
     * reads it as the start mode and observes it.
     */
    val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModelLazy(this, 1).invoke() as HomeViewModel
    }

    /**
     * Read only by isShowFullPageGuideFlag for its fullPageGuideStep.
     */
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewModelLazy(this, 0).invoke() as MainViewModel
    }

    open val statTag: String = "BaseCameraFragment"

    /**
     * Starts as 203 when the start-up config has locLink 1 or 3, otherwise 202, matching which of
     * the two createModeList places first.
     */
    var searchType: Int =
        if (AppPreferences.initConfig?.locLink == 1 || AppPreferences.initConfig?.locLink == 3) 203 else 202

    // 这些模式下不显示引导线遮罩
    val noMaskModes = arrayListOf(212, 217, -2006, -2008, 1000, -2003, -2002, -2004, -2001, 205)

    /**
     * A single instance, so showSingleManyToast can remove the pending hide before posting it
     * again.
     */
    val hideToastRunnable = CameraFragmentRunnable(this, 0)

    /**
     * Last accepted device orientation in degrees, a multiple of 90, or -1 before the first
     * reading; renderUI adds it to the display rotation.
     */
    var lastOrientation = -1

    /**
     * 100 dp until initView sets it to 80 dp; half of it offsets the focus image so its centre
     * sits on the touch point.
     */
    var focusSize = DensityUtils.dpToPx(100f)

    val photoId: PhotoId = PhotoId.ASK

    /**
     * onVisible resets the mode to 202 when at least 1200000 ms (20 minutes) have passed since
     * this time, then stamps it again.
     */
    var lastVisibleTime = System.currentTimeMillis()

    val enableRotate = true

    var cameraApiVersion = ""

    val summarizeTipsDialog = SummarizeTipsDialog()

    // KV存储，属性名即存储key
    var cameraIndex: Int by mmkvInt(1)

    /**
     * Capture step: 0 after onViewCreated, 1 when setup is done or the camera reopens, 2 after the
     * shutter, 3 on a received picture, 4 once it is handed on or the camera pauses, 5 on a failed
     * capture.
     */
    var logicState = -1

    val application: Application = BaseApplication.app

    /**
     * Read once at construction; checkPermissionAndSetup reads it again, and most view updates
     * return early or hide controls while it is false.
     */
    var hasCameraPermission = PermissionCheck.hasPermissions(application, arrayOf("android.permission.CAMERA"))

    /**
     * Mode shown before the last swipe, used by updateTakePicButtonImage to pick the icon that
     * animates out.
     */
    var previousMode = -1

    /**
     * Makes the first setModeType tag the tab change as "launch" and every later one as "tab".
     */
    var launchFlag = true

    /**
     * Upper bound on reading-task pages, used both for the shutter check and as the album's
     * multiple-pick count.
     */
    var maxPickCount = 10

    // 各模式对应的拍照按钮图标
    val takePicIcons: List<Pair<Int, Int?>> = listOf(
        Pair(216, null),
        Pair(203, if (AppPreferences.initConfig?.hasInteractionStrategy() == true) 2131231510 else 2131231509),
        Pair(202, 2131231511),
        Pair(210, 2131231511),
        Pair(212, null),
        Pair(213, 2131231508),
        Pair(1000, 2131231515),
        Pair(217, 2131231513),
        Pair(205, 2131231514),
        Pair(-2001, 2131231510),
        Pair(-2002, 2131231510),
        Pair(-2003, 2131231510),
        Pair(-2004, 2131231510),
        Pair(206, 2131231510),
        Pair(206, 2131231510),
        Pair(-2006, 2131231512),
        Pair(-2007, 2131231510),
        Pair(-2009, 2131231510),
        Pair(-2008, if (AppPreferences.initConfig?.hasInteractionStrategy() != true) 2131231512 else 2131231510),
    )

    var isShowFullPageTips: Int by mmkvInt(1)

    var isShowFullPageDialogFlag: Int by mmkvInt(1)

    /**
     * Reading-task modes: the preview restarts after each capture, each page gets its own numbered
     * file, and the page limit and leave-confirmation dialog apply.
     */
    val summarizeModes = arrayListOf(217, -2006, -2008)

    /** The modes whose guide lines are not drawn. */
    val hiddenGuideModes = noMaskModes

    /** The textbook and QR code modes read the preview and take no picture. */
    fun isNonPictureMode(): Boolean = currentSearchType == 216 || currentSearchType == -2005

    val guideDialog = CameraGuideDialog().apply {
        setCallback { }
    }

    val zoomRatios = listOf(0.5f, 1.0f, 2.0f, 3.0f)

    /**
     * Zoom steps the device supports, filled by onCameraOpen in ascending order; the zoom label
     * cycles through them.
     */
    val zoomOptions = ArrayList<Float>()

    /**
     * Frames still to be logged in detail; onVisible sets it to 10 and each logged frame lowers
     * it.
     */
    var previewLogCount = 5

    /**
     * Whether the level guide is hidden at alpha 0, so the next tilt fades it in from 0 instead of
     * jumping.
     */
    var hideMask = true

    /**
     * Result of the last onDeviceMove level check; while it holds the level guide fades out.
     */
    var isPortraitFlag = true

    // 拍照失败处理
    final override fun onPictureTakenFailed(errorCode: Int, errorMsg: String?) {
        captureStartTime = 0L
        statEventWithCameraInfo("PICTURE_TAKEN_FAILED", "errorCode", errorCode.toString(), "errorMsg", errorMsg.toString())
        if (errorCode == 1) {
            showToast("拍照失败！请退出拍照页，检查相机是否被其他应用占用，然后再重试")
        } else if (errorCode == 2) {
            statEvent("CAMERA_NO_SD", "tag", statTag)
            StatTracker.getTracker("CAMERA_BACK").put("nosd", true)
            showToast("拍照失败！图片存储失败，请先检查手机存储空间是否足够，或者SD卡是否故障，然后再重试")
        } else if (errorCode == 3) {
            statEvent("CAMERA_WRITE_PIC_FAILED", "tag", statTag)
            showToast("拍照失败！图片存储失败，请检查应用是否拥有SD卡存储权限，然后再重试")
        }
        logicState = 5
    }

    /**
     * 重置闪光灯图标
     */
    fun resetCameraView() {
        // Low light takes precedence: the torch animation is shown and the flash icon is left
        // alone until the light returns.
        if (lowLight) {
            showTorchAnim()
            return
        }
        // Flash mode 0 shows the helper's off icon and any other mode its on icon; a missing
        // helper gives resource 0.
        val flashMode = binding.zybCameraView.flashMode
        if (flashView != null) {
            val flashId =
                if (flashMode == 0) flashHelper?.getOffIcon() ?: 0 else flashHelper?.getOnIcon() ?: 0
            flashView?.setImageResource(flashId)
        }
    }

    /**
     * 图标旋转动画
     */
    fun rotateViews(degrees: Int) {
        // In multi-window mode the icons stay upright, whatever the device orientation.
        var degs = degrees
        if (activityRef?.isInMultiWindowMode == true) {
            degs = 0
        }
        flashView?.let {
            RotateViewAnimUtils.setRotation(it, degs.toFloat())
        }
        rotateView?.let {
            RotateViewAnimUtils.setRotation(it, degs.toFloat())
        }
    }

    fun handleCameraScanResult(it: String) {
        // Runs the ISBN lookup on the IO dispatcher in the view's lifecycle scope, so the lookup
        // is cancelled along with the fragment's view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { searchIsbnCoroutine(it) }
    }

    /**
     * Same as statEventWithCameraInfo; every statEvent call carries the camera fields as well.
     */
    fun statEvent(eventName: String, vararg params: String) {
        statEventWithCameraInfo(eventName, *params)
    }

    fun statEventWithCameraInfo(eventName: String, vararg params: String) {
        // Adds the camera API version, recorded camera state, phone brand, current preview frame
        // count and multi-window flag to the caller's key-value pairs before logging.
        val merged = CameraStatisticUtil.mergeNLogParam(
            params,
            "cameraApiVersion", cameraApiVersion,
            "cameraState", CameraStateRecorder.getInstance().getCameraState(),
            "phoneBrand", Build.BRAND,
            "previewFps", previewFps.toString(),
            "isInMultiWindowMode", isInMultiWindowMode.toString()
        )
        AnalyticsTracker.logNlogUseFb(eventName, *merged)
    }

    /**
     * Works on a copy of the given list, so later changes to the caller's list do not reach the
     * tabs. The strip selects the tab of modeType, or index -1 when it is missing.
     */
    fun initModeTabs(modeList: ArrayList<Int>, modeType: Int) {
        val list = ArrayList<Int>()
        list.addAll(modeList)
        cameraModeDataList = ArrayList(list.map { CameraModeData(it, getString(modeTitle(it))) })
        val modeDataList = cameraModeDataList
        binding.cameraTypeContainer.setAdapterData(
            modeDataList,
            modeDataList?.indexOfFirst { it.mode == modeType } ?: -1
        )
        // currentSearchType is first set to the first mode, or the second when there are three or
        // more, so setModeType can tell whether modeType differs. Example: modes [216, 205, 202,
        // 203] with modeType 202 set it to 205, and setModeType(202) then flags modeChanged.
        val modes = cameraModeDataList.orEmpty().map { it.mode }.toIntArray().copyOf()
        modeArray = modes
        if (modes.isNotEmpty()) {
            currentSearchType = if (modes.size < 3) modes[0] else modes[1]
        }
        setModeType(modeType)
    }

    /**
     * Applies a mode on screen: shutter icon, guide-line mask, bottom bar, textbook view, photo
     * path and reading-task state. It writes pageMode, whose observer commits searchType only when
     * the mode is in modeArray and differs from searchType; onModeTypeSet runs last for the
     * subclass.
     */
    fun setModeType(modeType: Int) {
        LogUtil2.info("BaseCameraFragment", "setModeType# modeType:$modeType")
        LogUtil2.debug("BaseCameraFragment", "cameraState state:" + CameraStateRecorder.getInstance().getCameraState())
        // Compared before currentSearchType is overwritten; setting the same mode again leaves
        // modeChanged false.
        modeChanged = modeType != currentSearchType
        currentSearchType = modeType
        homeViewModel.pageMode.value = modeType
        Statistics.onNlogStatEvent(
            "GUC_045",
            "photopagetype", getPhotoTypeName(),
            "picturefrom", if (isFromHome()) "0" else "1"
        )
        val mode = currentSearchType
        // Only the reading-task modes keep the preview running after a capture, so several pages
        // can be taken in a row.
        binding.zybCameraView.setRestartPreviewAfterCapture(summarizeModes.contains(mode))
        updateTakePicButtonImage(mode)
        ServiceLocator.getCropHelper().resetState()

        binding.cameraActivityGuideLineView.setExtraMarginTop(getExtraMarginTop())
        binding.cameraActivityGuideLineView.invalidate()

        // The guide-line mask is drawn only outside noMaskModes and outside the multiple-question
        // modes; elsewhere the line is reset to its non-new form with no mask.
        if (!noMaskModes.contains(mode) && !isMultipleQuestionMode()) {
            binding.cameraActivityGuideLineView.resetLine()
            binding.cameraActivityGuideLineView.setShowMask(true)
            binding.cameraActivityGuideLineView.invalidate()
        } else {
            binding.cameraActivityGuideLineView.setNewLine(false)
            binding.cameraActivityGuideLineView.setShowMask(false)
            binding.cameraActivityGuideLineView.invalidate()
        }

        updateBottomBar()
        cameraViewModel.recognizing.postValue(false)

        setTabTag(if (launchFlag) "launch" else "tab")
        launchFlag = false

        updateTextbookView()
        binding.zybCameraView.setPhotoPath(
            if (summarizeModes.contains(currentSearchType)) getSummarizationPhotoPath() else getPhotoPath()
        )

        // The reading-task manager is built the first time a reading mode is entered (217 gives
        // type 1, -2006 type 2, -2008 type 3) and then kept across every later mode, being told
        // the current mode each time.
        if (isSummarizeCameraType() && readingTaskManager == null) {
            val type = when (currentSearchType) {
                -2008 -> 3
                -2006 -> 2
                217 -> 1
                else -> null
            }
            if (type != null) {
                readingTaskManager = ReadingTaskManager(binding, this, summarizeTipsDialog, type)
            }
        }
        readingTaskManager?.updateState(currentSearchType, isFromHome())

        if (currentSearchType == 1000) {
            Statistics.onNlogStatEvent("HF8_019")
        }
        postToggleLayout()
        onModeTypeSet()
    }

    /**
     * Counts frames in a window that starts at the first frame. When at least 1000 ms have passed,
     * the count and the window start both go back to 0, so the value reported is the count since
     * the latest window began.
     */
    fun countPreviewFps() {
        if (fpsStartTime == 0L) {
            fpsStartTime = SystemClock.elapsedRealtime()
        }
        ++previewFps

        if (SystemClock.elapsedRealtime() - fpsStartTime >= 1000L) {
            previewFps = 0
            fpsStartTime = 0L
        }
    }

    fun postToggleLayout() {
        // 需要在展示之后更新布局
        binding.questionTypeToggleButton.post(CameraFragmentRunnable(this, 2))
    }

    /**
     * Asks before leaving a reading task that holds pages. It does nothing while the tips dialog
     * is already showing and shows nothing without an activity. Confirm runs function, and cancel
     * runs cancelCallback when one is given.
     */
    fun checkSummarizationTipsDialog(
        summarizeSource: String,
        cancelCallback: SummarizeDialogCallback?,
        function: () -> Unit
    ) {
        LogUtil2.warn("BaseCameraFragment", "checkSummarizationTipsDialog: ===")
        val dialog = summarizeTipsDialog
        if (dialog.isAdded && dialog.dialog != null) {
            val shownDialog = dialog.dialog
            if (shownDialog == null || shownDialog.isShowing) {
                return
            }
        }
        Statistics.onNlogStatEvent(
            "HFR_015",
            "summarizesource", summarizeSource,
            "multiplePageType", LogUtil2.multiplePageTypeName(searchType)
        )
        val activity = activity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            dialog.showAt(supportFragmentManager, searchType)
            dialog.setOnConfirm(function)
            dialog.setOnCancel { cancelCallback?.invoke() }
        }
    }

    /**
     * The torch animation is loaded once and reused; isAdded is checked first because resources
     * are needed to load it.
     */
    fun showTorchAnim() {
        if (isAdded) {
            if (torchAnimDrawable == null) {
                torchAnimDrawable = resources.getDrawable(2131231395) as AnimationDrawable
            }
            flashView?.setImageDrawable(torchAnimDrawable)
            torchAnimDrawable?.start()
        }
    }

    open fun selectPhotosFromGallery() {
        AlbumPicker.pickMultiple(this, maxPickCount)
    }

    /**
     * 更新整本书页面
     */
    fun updateTextbookView() {
        // Without camera permission neither the textbook view nor the icon rotation from renderUI
        // is updated.
        if (!hasCameraPermission) {
            return
        }
        val cameraBinding = binding
        renderUI()
        if (currentSearchType == 216) {
            // The stub inflates at most once; its inflate listener sets textbookBinding before
            // inflate returns, so the block below runs on the first entry as well.
            if (textbookBinding == null) {
                val stub = binding.textBooksContainerStub.viewStub
                if (stub != null) {
                    stub.setOnInflateListener { _, inflated -> textbookBinding = ViewBaseCameraTextsbookLayoutBinding.bind(inflated) }
                    stub.inflate()
                }
            }
            textbookBinding?.let { textbookBinding ->
                ScanCodeState.setTextbookMode(true)
                hasShownTextbook = true
                val fragmentBinding = binding
                // Posted so the middle margin is read after the guide line view has laid out its
                // middle area.
                fragmentBinding.cameraActivityGuideLineView.post {
                    textbookBinding.textBooksContainer.setMiddleAreaMarginTop(fragmentBinding.cameraActivityGuideLineView.middleAreaTop.toInt())
                }

                // Mode 216 reads the preview and takes no picture, so the shutter, its helper,
                // ring and tab indicator are hidden while the textbook panel shows.
                cameraBinding.cameraTypeContainer.getTakePicView()?.visibility = View.INVISIBLE
                cameraBinding.cameraTypeContainer.getTakePicViewHelp()?.visibility = View.INVISIBLE
                cameraBinding.cameraTypeContainer.getPicWhiteRing()?.visibility = View.INVISIBLE
                cameraBinding.cameraTypeContainer.getIvTabIndicator()?.visibility = View.INVISIBLE
                textbookBinding.textBooksContainer.setBubbleVisible(false)
                textbookBinding.textBooksContainer.visibility = View.VISIBLE
            }
        } else {
            ScanCodeState.setTextbookMode(false)
            textbookBinding?.let { textbookBinding ->
                if (hasShownTextbook) {
                    LogUtil2.info(
                        "BaseCameraFragment",
                        "======已经展示过整本书UI，切到其他页面 ，tips 气泡消失"
                    )
                    textbookBinding.textBooksContainer.hideBubbleView()
                }
                cameraBinding.cameraTypeContainer.getTakePicView()?.visibility = View.VISIBLE
                cameraBinding.cameraTypeContainer.getTakePicViewHelp()?.visibility = View.VISIBLE
                cameraBinding.cameraTypeContainer.getPicWhiteRing()?.visibility = View.VISIBLE
                // The tab indicator stays hidden when the strip holds exactly one mode.
                val list = cameraModeDataList
                cameraBinding.cameraTypeContainer.getIvTabIndicator()?.visibility =
                    if (list == null || list.size != 1) View.VISIBLE else View.INVISIBLE
                textbookBinding.textBooksContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the crop arguments for a fresh capture and works out the size the preview fills on
     * screen. The display size comes from the camera state as "WIDTHXHEIGHT", and the screen size
     * is kept for any side that does not parse to a positive number.
     */
    fun buildPhotoCropBundle(): PhotoCropBundleBuilder {
        val point = DensityUtils.getScreenSize(ServiceLocator.getContext())
        val displaySize: String = CameraStateRecorder.getInstance().get("displaySize")
        val list = displaySize.split("X")
        var x = point.x
        var y = point.y
        if (list.size == 2) {
            val width = runCatching { list[0].toInt() }.getOrDefault(0)
            val height = runCatching { list[1].toInt() }.getOrDefault(0)
            if (width > 0) {
                x = width
            }
            if (height > 0) {
                y = height
            }
        }
        val previewSize = binding.zybCameraView.previewSize
        // Height over width of the preview; when it differs from the screen's short-to-long ratio,
        // one side is stretched to cover the screen. Example: a 1080x2400 screen and a 1920x1080
        // preview give ratio 0.5625, so fy is 2400 * 0.5625 = 1350, and the result is 1350 wide by
        // 2400 high.
        val ratio = previewSize.getHeight() * 1.0f / previewSize.getWidth()
        // 按预览比例计算实际显示尺寸
        if (abs(min(x, y) * 1.0f / max(x, y) - ratio) > 0.001f) {
            if (x <= y) {
                val fx = x.toFloat()
                val fy = y * ratio
                if (fx < fy) {
                    measuredHeight = y
                    measuredWidth = (fy + 0.5).toInt()
                } else {
                    measuredWidth = x
                    measuredHeight = (fx / ratio + 0.5).toInt()
                }
            } else {
                val fy = y.toFloat()
                val fx = x * ratio
                if (fy < fx) {
                    measuredWidth = x
                    measuredHeight = (fx + 0.5).toInt()
                } else {
                    measuredHeight = y
                    measuredWidth = (fy / ratio + 0.5).toInt()
                }
            }
        } else {
            measuredWidth = x
            measuredHeight = y
        }
        val shouldShowBlur = PreferenceUtils.getInt(CommonPreference.PHOTO_BLUR)
        val photoCropBundleBuilder = ServiceLocator.getCropHelper().newCropBundleBuilder()
        // A missing photo path is passed as an empty string instead of null.
        photoCropBundleBuilder.setPicFilePath(CameraPicFilePath(getPhotoPath() ?: "", 2))
        photoCropBundleBuilder.setPhotoBlur(shouldShowBlur)
        photoCropBundleBuilder.setMaxWidth(PhotoConfig.photoWidth)
        photoCropBundleBuilder.setMaxHeight(PhotoConfig.photoWidth)
        photoCropBundleBuilder.setFromCamera()
        photoCropBundleBuilder.setShowCropGuide(true)
        photoCropBundleBuilder.setRotation(captureRotation)
        photoCropBundleBuilder.setNeedCorrect()
        photoCropBundleBuilder.setSearchType(searchType)
        photoCropBundleBuilder.setShowScan()
        photoCropBundleBuilder.setDetectEdge()
        photoCropBundleBuilder.setAutoRotate()
        photoCropBundleBuilder.setSearchType(currentSearchType)
        photoCropBundleBuilder.setMultiQuestion()
        photoCropBundleBuilder.setNeedCompress()
        photoCropBundleBuilder.setCaptureTime(captureTimestamp)
        photoCropBundleBuilder.setCameraSource(getCameraSource())
        photoCropBundleBuilder.setCameraWH(
            CameraWH(
                binding.zybCameraView.width,
                binding.zybCameraView.height,
                measuredWidth,
                measuredHeight,
                binding.cameraActivityGuideLineView.guideLineRect
            )
        )
        val width = binding.zybCameraView.width
        val height = binding.zybCameraView.height
        val previewWidth = binding.zybCameraView.previewSize.getWidth()
        val previewHeight = binding.zybCameraView.previewSize.getHeight()
        LogUtil2.debug(
            "BaseCameraFragment",
            "displaySize :$displaySize,cameraWidth :$width-$height,preivew :$previewWidth,$previewHeight" +
                ",mMeasuredWidth :$measuredWidth,mMeasuredHeight :$measuredHeight, screenW :${point.x},scrrnH:${point.y}"
        )
        return photoCropBundleBuilder
    }

    /**
     * 拍照悬浮tips
     */
    fun showToast(tips: String) {
        // Only one tip is on screen at a time: this one hides the mode toast and the ask tip, and
        // posts its own hide runnable 4000 ms later.
        val cameraToast = binding.cameraToast
        cameraToast.text = tips
        cameraToast.visibility = View.VISIBLE
        binding.cameraSingleManyToast.visibility = View.GONE
        binding.cameraFlAskTips.visibility = View.GONE
        cameraToast.postDelayed(HideViewRunnable(cameraToast, 1), 4000L)
    }

    /**
     * Same modes as summarizeModes, checked against the mode on screen.
     */
    fun isSummarizeCameraType(): Boolean {
        return arrayListOf(-2006, 217, -2008).contains(currentSearchType)
    }

    /**
     * 点击拍照按钮
     */
    open fun onTakePicClick() {
        // Gates the shutter in order: a paused camera, the whole-page mode (212) without network,
        // a reading task already at maxPickCount pages, and then a repeat-press window. Each
        // refusal clears cameraFlag; the click statistics are logged before any gate.
        ClickStatUtil.onClick(5)
        Statistics.onNlogStatEvent(
            "CAMERA_TAKE_PICTURE_CLICK",
            "mPaused", paused.toString(),
            "searchType", searchType.toString(),
            "hasNetwork", AppPreferences.getNetworkState().value.toString(),
            "tag", statTag,
            "mLogicState", logicState.toString()
        )
        captureTimestamp = System.currentTimeMillis()
        if (paused) {
            cameraFlag = false
            AnalyticsTracker.logNlogUseFb("CAPTURE_CLICK", "clickable", "2")
            return
        }
        if (searchType == 212 && AppPreferences.getNetworkState().value != true) {
            cameraFlag = false
            ToastUtil.show(getString(2131952183))
            return
        }
        if (summarizeModes.contains(searchType)) {
            val manager = readingTaskManager
            // Summarize modes stop at maxPickCount collected pages (10 unless the camera was given
            // fewer places), as album picks do.
            if (manager != null && manager.imageList.size >= maxPickCount) {
                Statistics.onNlogStatEvent("HFR_013", "multiplePageType", LogUtil2.multiplePageTypeName(searchType))
                cameraFlag = false
                ToastUtil.show(getString(R.string.app_summarize_limitMost))
                return
            }
        }
        // 防止连续点击
        val isPad = ScreenUtil.isTablet()
        // Phones wait 800 ms and tablets 3800 ms, but the minimum of 2000 ms lifts phones to 2000
        // ms. abs() also blocks when the clock has moved back within the window.
        var interval = 800L
        if (isPad) {
            interval = 800L + 3000
        }
        val minInterval = if (interval < 2000L) 2000L else interval
        if (abs(System.currentTimeMillis() - lastCaptureClickTime) < minInterval) {
            cameraFlag = false
            AnalyticsTracker.logNlogUseFb("CAPTURE_CLICK", "clickable", "2")
            return
        }
        lastCaptureClickTime = System.currentTimeMillis()
        CaptureTimer.getInstance().start()
        CaptureTimer.getInstance().step("takePicture")
        // Key-value slots for the click event; search type 2 gets two more slots with the
        // query-source key at index 8.
        var statParams = arrayOfNulls<String>(8)
        if (searchType == 2) {
            statParams = arrayOfNulls(10)
            statParams[8] = "trans_querysource"
        }
        statParams[0] = "searchTag"
        statParams[1] = 0.toString()
        statParams[2] = "searchQueryType"
        statParams[3] = getPhotoTypeName()
        statParams[6] = "cameraType"
        statParams[7] = searchType.toString()
        val merged = CameraStatisticUtil.mergeNLogParam(statParams, "phoneBrand", Build.BRAND)
        StatisticsBase.logEvent("CAMERA_TAKEPHOTO_CLICK", *merged)
        // The focus-failure event is logged with the shutter, once more than 5 focus attempts in a
        // row have failed.
        if (binding.zybCameraView != null) {
            LogUtil2.debug("BaseCameraFragment", "captureImage")
            captureStartTime = System.currentTimeMillis()
            binding.zybCameraView.takePicture()
            AnalyticsTracker.logNlogUseFb("CAPTURE_CLICK", "clickable", "0")
            val failCount = focusFailCount
            if (failCount > 5) {
                statEvent(
                    if (autoFocus) "CAMERA_AUTO_FOCUS_FAILED" else "CAMERA_MANUL_FOCUS_FAILED",
                    "failcount",
                    failCount.toString()
                )
            }
            logicState = 2
        }

        // Clearing the shared last-shot time and calling onCaptureStarted happen even when the
        // shutter was not triggered in the block above.
        HomeViewModel.lastShotTime.value = 0L
        onCaptureStarted()
        // Math (202), general (203) and translate (205) captures each report their own capture
        // event; the essay mode (1000) logs a separate event instead.
        val event: ReportEvent? = when (currentSearchType) {
            202 -> MathCaptureEvent
            203 -> GeneralCaptureEvent
            205 -> TranslateCaptureEvent
            1000 -> {
                Statistics.onNlogStatEvent("HF8_021")
                null
            }

            else -> null
        }
        if (event != null) {
            CaptureEventReporter.report(event, null)
        }
    }

    /**
     * 点击相册入口
     */
    open fun onAlbumClick() {
        // Outside reading modes, a pending capture (cameraFlag) blocks the album. In reading modes
        // with pages, the leave-confirmation dialog runs first and confirming opens the
        // multiple-pick album.
        if (isFromHome()) {
            ClickStatUtil.onClick(6)
        } else {
            ClickStatUtil.onClick(7)
        }
        if (cameraFlag && !summarizeModes.contains(currentSearchType)) {
            return
        }
        if (summarizeModes.contains(currentSearchType)) {
            val manager = readingTaskManager
            if (manager != null && manager.imageList.size > 0) {
                checkSummarizationTipsDialog("2", null) { selectPhotosFromGallery() }
                return
            }
        }
        goAlbum()
    }

    fun showAskTips() {
        binding.cameraFlAskTips.setText("")
        binding.cameraFlAskTips.visibility = View.VISIBLE
    }

    /**
     * Sets the shutter icon for modeType and animates the switch from the old icon held by the
     * helper view. Repeating the same mode returns at once; a single-tab strip always gets the
     * same fixed icon instead of the mode's.
     */
    fun updateTakePicButtonImage(modeType: Int) {
        LogUtil2.warn(
            "BaseCameraFragment",
            "updateTakePicButtonImage# modeType:$modeType, lastUpdateTakePicModeType:$lastUpdateTakePicModeType"
        )
        if (modeType == lastUpdateTakePicModeType) {
            return
        }
        takePicIcons.firstOrNull { modeType == it.first }?.second?.let { modeIcon ->
            val list = cameraModeDataList
            if (list != null && list.size == 1) {
                binding.cameraTypeContainer.getTakePicView()?.setImageResource(2131231510)
            } else {
                binding.cameraTypeContainer.getTakePicView()?.setImageResource(modeIcon)
            }
        }
        // A change counts as a tap when modeType is not the mode on screen, and as a swipe while
        // touchMoveDirection is 1 or -1.
        val isModeTypeChanged = modeType != currentSearchType
        val direction = touchMoveDirection
        val isTypeChangeFromMoveScreen = direction == 1 || direction == -1
        LogUtil2.warn(
            "BaseCameraFragment",
            "updateTakePicButtonImage# modeType:$modeType, isModeTypeChanged:$isModeTypeChanged, " +
                "isTypeChangeFromMoveScreen:$isTypeChangeFromMoveScreen, touchMoveDirection:$direction"
        )
        if (isModeTypeChanged || isTypeChangeFromMoveScreen) {
            val currentIndex = cameraModeDataList?.indexOfFirst { it.mode == currentSearchType } ?: -1
            val targetIndex = cameraModeDataList?.indexOfFirst { it.mode == modeType } ?: -1
            var isMoveToRight = false
            var showHelper = false
            if (isModeTypeChanged) {
                takePicIcons.firstOrNull { currentSearchType == it.first }?.second?.let { helpIcon ->
                    binding.cameraTypeContainer.getTakePicViewHelp()?.setImageResource(helpIcon)
                }
                // For taps the icons move right when the old tab lies to the right of the new one;
                // for swipes direction 1 moves them left and -1 right.
                isMoveToRight = currentIndex > targetIndex
                showHelper = takePicIcons.firstOrNull { currentSearchType == it.first }?.second != null
            }
            if (isTypeChangeFromMoveScreen) {
                val moveDirection = touchMoveDirection
                if (moveDirection == 1) {
                    isMoveToRight = false
                } else if (moveDirection == -1) {
                    isMoveToRight = true
                }
                if (previousMode != -1) {
                    takePicIcons.firstOrNull { previousMode == it.first }?.second?.let { helpIcon ->
                        binding.cameraTypeContainer.getTakePicViewHelp()?.setImageResource(helpIcon)
                    }
                }
                val previousPair = takePicIcons.firstOrNull { previousMode == it.first }
                if (previousPair != null) {
                    showHelper = previousPair.second != null
                }
            }
            // There is no animation when the old mode has no icon, or when no icon has been
            // applied yet (lastUpdateTakePicModeType 0).
            if (!showHelper || lastUpdateTakePicModeType == 0) {
                return
            }
            if (isMoveToRight) {
                // A tap at the first tab moving right, or at the last tab moving left, has no icon
                // to slide in, so no animation runs; swipes skip this check.
                if (!isTypeChangeFromMoveScreen && currentIndex == 0) {
                    return
                }
                binding.cameraTypeContainer.getTakePicViewHelp()?.let { TakePicAnim.animateHelper(it, true) }
                binding.cameraTypeContainer.getTakePicView()?.let { TakePicAnim.animateMain(it, true) }
            } else {
                if (!isTypeChangeFromMoveScreen) {
                    val list = cameraModeDataList
                    if (currentIndex == (if (list != null) list.size - 1 else 0)) {
                        return
                    }
                }
                binding.cameraTypeContainer.getTakePicViewHelp()?.let { TakePicAnim.animateHelper(it, false) }
                binding.cameraTypeContainer.getTakePicView()?.let { TakePicAnim.animateMain(it, false) }
            }
        }
        lastUpdateTakePicModeType = modeType
    }

    open fun getExtraMarginTop(): Int = 0

    /**
     * 权限申请后更新 View的UI
     */
    open fun checkPermissionAndSetup() {
        // Reads the camera permission again, so a grant made in settings or the dialog takes
        // effect here. Clearing isResumeFromDialog lets the next onVisible ask again.
        hasCameraPermission = PermissionCheck.hasPermissions(application, arrayOf("android.permission.CAMERA"))
        val hasPermission = hasCameraPermission
        isResumeFromDialog = false
        LogUtil2.info("BaseCameraFragment", "checkPermissionAndSetup hasCameraPermission :$hasPermission")
        if (!hasCameraPermission) {
            binding.noPermissionWrapper.visibility = View.VISIBLE
            Statistics.onNlogStatEvent("GUC_067")
            binding.cameraActivityGuideLineView.visibility = View.INVISIBLE
        } else {
            showAskTips()
            binding.noPermissionWrapper.visibility = View.GONE
            // Registers this fragment for every camera view callback and sets the photo path
            // before applyConfig, so the camera starts with the current mode's settings.
            val cameraView = binding.zybCameraView
            cameraView.setFacing(0)
            cameraView.applyFacing()
            cameraView.setFocusListener(this)
            cameraView.setTakePictureListener(this)
            cameraView.setCameraListener(this)
            cameraView.setPreviewListener(this)
            LogUtil2.debug("BaseCameraFragment", "configCameraPreview currentSearchType :$currentSearchType")
            cameraView.setRestartPreviewAfterCapture(summarizeModes.contains(currentSearchType))
            cameraView.setDeviceMoveCallback(this)
            cameraView.setPhotoPath(
                if (summarizeModes.contains(currentSearchType)) getSummarizationPhotoPath() else getPhotoPath()
            )
            cameraView.setTouchMoveListener(this)
            cameraView.setStatisticsCallback(this)
            cameraView.setRadicalCaptureMode(true)
            cameraView.applyConfig()
            // The textbook scanner follows the view lifecycle; a decoded result starts the ISBN
            // lookup in handleCameraScanResult.
            if (isAdded) {
                val activity = requireActivity()
                val manager = ScanCodeDataManager(activity)
                scanCodeDataManager = manager
                val lifecycle = viewLifecycleOwner.lifecycle
                val success: (com.google.zxing.Result) -> Unit = { handleCameraScanResult(it.text) }
                manager.resume()
                lifecycle.addObserver(manager)
                manager.setSuccessListener(success)
            }
            try {
                val metrics = ScreenUtil.getDisplayMetrics(BaseApplication.app)
                // Example: a 1080x2400 screen gives minWidth round(2400 * 1.2) = 2880 and
                // minHeight round(1080 * 1.2) = 1296.
                minWidth = Math.round(max(metrics.widthPixels, metrics.heightPixels) * 1.2f)
                minHeight = Math.round(min(metrics.widthPixels, metrics.heightPixels) * 1.2f)
                LogUtil2.info("BaseCameraFragment", "configcamera minWidth -> $minWidth,minHeight -> $minHeight")
                if (minWidth > 0 && minHeight > 0) {
                    val isUseCamera2: Boolean = binding.zybCameraView.isUseCamera2()
                    // JPEG quality is 95 only on high-end devices using Camera2, and 80 otherwise.
                    var jpegQuality = 80
                    if (RomUtils.isHighEndDevice()) {
                        if (isUseCamera2) {
                            jpegQuality = 95
                        }
                    }
                    LogUtil2.debug("BaseCameraFragment", "isUseCamera2 :$isUseCamera2,jpegQuality :$jpegQuality")
                    val config = CamelConfigBuilder(10, 0)
                    config.setJpegQuality(jpegQuality)
                    config.setMinWidth(minWidth)
                    config.setMinHeight(minHeight)
                    binding.zybCameraView.setCamelConfig(config.build())
                }
            } catch (e: Exception) {
            }
            // The camera opens only when it is not already open; the open time feeds the cost
            // reported by onCameraOpen.
            if (!cameraOpened) {
                LogUtil2.debug("BaseCameraFragment", "call cameraOnResume")
                openStartTime = System.currentTimeMillis()
                binding.zybCameraView.onResume()
                binding.zybCameraView.alpha = 1.0f
                binding.zybCameraView.visibility = View.VISIBLE
                cameraOpened = true
                AnalyticsTracker.logNlogUseFb("CAMERA_OPEN_START")
            }
            // Setup is complete; mode 206 hides the guide lines since it does no question framing.
            logicState = 1
            binding.cameraActivityGuideLineView.visibility =
                if (currentSearchType == 206) View.GONE else View.VISIBLE
        }
        updateBottomBar()
        updateTextbookView()
    }

    /**
     * Builds the tab order. Mode 206 stands alone; with translate first the order is 205, 202,
     * 203; otherwise the textbook mode leads when enabled, then 205, then 202 and 203 in an order
     * set by locLink. A photoMode of "1" or "2" drops 202, and one reading mode may be added last.
     */
    open fun createModeList(): ArrayList<Int> {
        val list = ArrayList<Int>()
        val translateFirst = CameraTabConfig.isTranslateFirst()
        if (currentSearchType == 206) {
            list.add(206)
        } else if (translateFirst) {
            list.add(205)
            if (AppPreferences.initConfig?.photoMode != "1" && AppPreferences.initConfig?.photoMode != "2") {
                list.add(202)
            }
            list.add(203)
        } else {
            if (AppPreferences.initConfig?.hasBook == true) {
                list.add(216)
            }
            list.add(205)
            // locLink 1 or 3 puts general (203) before math (202), matching the default
            // searchType. Example: hasBook true, locLink 0, photoMode "0" and readingTaskSwitch 1
            // give [216, 205, 202, 203, -2006].
            if (AppPreferences.initConfig?.locLink != 1 && AppPreferences.initConfig?.locLink != 3) {
                if (AppPreferences.initConfig?.photoMode != "1" && AppPreferences.initConfig?.photoMode != "2") {
                    list.add(202)
                }
                list.add(203)
            } else {
                list.add(203)
                if (AppPreferences.initConfig?.photoMode != "1" && AppPreferences.initConfig?.photoMode != "2") {
                    list.add(202)
                }
            }
        }
        if (AppPreferences.initConfig?.readingTaskSwitch == 1) {
            list.add(-2006)
        } else if (AppPreferences.initConfig?.featureKey298ReadingTask == 1) {
            list.add(-2008)
        }
        LogUtil2.debug("BaseCameraFragment", "initView modearray init")
        return list
    }

    /**
     * 下一个模式
     * @param direction 往左 -1, 往右 1
     */
    fun getNextMode(direction: Int): Int {
        var nextIndex = 0
        if (modeArray == null) return 0
        var i = 0
        while (i < modeArray!!.size) {
            if (modeArray!![i] == currentSearchType) {
                nextIndex = i + direction
                break
            }
            i++
        }
        if (modeArray!!.size > 1) {
            var index = 0
            if (nextIndex >= 0) index = nextIndex
            if (index > modeArray!!.size - 1) index = modeArray!!.size - 1
            return modeArray!![index]
        }
        return currentSearchType
    }

    /**
     * Uses the default photo file for photoId. When that file cannot be both read and written, the
     * path moves to an "image" folder under the activity's files directory, creating the folder
     * and file as needed. Whichever path is chosen is cached.
     */
    fun getPhotoPath(): String? {
        if (!TextUtils.isEmpty(capturePhotoPath)) {
            return capturePhotoPath
        }
        val id = photoId
        val path = PhotoFileUtils.getPhotoFile(id).absolutePath
        capturePhotoPath = path
        val file = File(path)
        try {
            // 默认路径不可读写时改用应用私有目录
            if (!file.canRead() || !file.canWrite()) {
                val filesDir = activityRef?.filesDir
                val imageDir = File(filesDir, "image")
                if (!imageDir.exists()) {
                    imageDir.mkdirs()
                }
                val fileName = id.name + "_capture_photo_%d.jpg"
                val photoFile = File(imageDir, fileName)
                if (!photoFile.exists()) {
                    try {
                        photoFile.createNewFile()
                    } catch (e: IOException) {
                    }
                }
                capturePhotoPath = photoFile.absolutePath
            }
        } catch (e: SecurityException) {
        }
        return capturePhotoPath
    }

    /**
     * Depends on cameraIndex, so the path changes after each reading-task capture.
     */
    fun getSummarizationPhotoPath(): String {
        val result = PhotoFileUtils.getPhotoFile(photoId, cameraIndex).absolutePath
        LogUtil2.info("BaseCameraFragment", "cameraIndex:$cameraIndex,summarizationPhotoPath ->$result")
        return result
    }

    /**
     * Names the committed searchType, not the mode on screen, for statistics. Math and general get
     * a single suffix when their guide flag is 1 and a multiple suffix otherwise.
     */
    fun getPhotoTypeName(): String {
        var name = when (searchType) {
            202 -> "math"
            203 -> "general"
            205 -> "translate"
            210 -> "singlepage"
            1000 -> "essay"
            212 -> "fullpage"
            213 -> "photomath"
            216 -> "scantestbook"
            217 -> "summarize"
            -2008 -> {
                if (AppPreferences.initConfig?.hasInteractionStrategy() == true) "multipleSnaps" else "multiplePages"
            }

            -2007 -> "readingTaskAsk"
            -2006 -> "readingtask"
            -2004 -> "book"
            -2003 -> "summarize_pdf"
            -2002 -> "summarize_youtube"
            -2001 -> "summarize_website"
            else -> ""
        }
        if (name == "math") {
            name = if (mathGuideFlag == 1) "mathsingle" else "mathmultiple"
        }
        if (name == "general") {
            name = if (generalGuideFlag == 1) "generalsingle" else "generalmultiple"
        }
        return name
    }

    /** The mode strip's label of a mode. */
    fun modeTitle(mode: Int): Int = when (mode) {
        202 -> R.string.camera_mode_math
        205 -> R.string.camera_mode_translate
        216 -> R.string.camera_mode_textbook
        206 -> R.string.camera_mode_photo
        1000 -> R.string.camera_mode_essay
        212 -> R.string.camera_mode_whole_page
        217, -2006, -2008 -> R.string.camera_mode_reading
        else -> R.string.camera_mode_question
    }

    /** The translate bar opens the target language list; the bar shows the language chosen. */
    fun showLanguageSelector() {
        // Without an activity nothing is shown and nothing is logged.
        val activity = activityRef ?: return
        LanguageSelector.showLanguageDialog(activity, "") { binding.cameraTranslateToLanguage.text = it }
        Statistics.onNlogStatEvent("GUC_017", "translatefrom", "scan")
        Statistics.onNlogStatEvent("GUC_018")
    }

    final override fun onPreviewFrameFailed(msg: String?) {
        LogUtil2.warn(statTag, "onPreviewFrameFailed cameraInit false")
        statEvent("CAMERA_PREFRAME_FAILED", "tag", statTag, "errMsg", msg.toString())
    }

    /**
     * The textbook scanner stops as soon as the camera closes, so no frames are handed to it.
     */
    final override fun onCameraClose() {
        LogUtil2.warn(statTag, "onCameraClose is called in CameraManyQuestionsActivity.")
        statEvent("CAMERA_ON_CAMERA_CLOSE", "tag", statTag)
        scanCodeDataManager?.pause()
    }

    /**
     * Logs which focus kind ended, shows a success or failure marker, and updates focusFailCount.
     * The margins put the marker's centre on the focus point: with a 240 px marker and a point at
     * (500, 900), the margins are 380 and 780.
     */
    final override fun onFocusEnd(x: Float, y: Float, success: Boolean) {
        LogUtil2.verbose("BaseCameraFragment", "onFocusEnd, x=$x,y=$y,success=$success")
        LogUtil2.debug("BaseCameraFragment-PreviewFame", "onFocusEnd")
        if (autoFocus) {
            statEvent("PS_N14_2_1")
        } else {
            statEvent("PS_N14_3_2")
        }
        if (binding.focusImage == null) {
            return
        }
        if (success) {
            focusFailCount = 0
            binding.focusImage.setImageResource(2131231466)
        } else {
            ++focusFailCount
            binding.focusImage.setImageResource(2131231464)
        }
        val params = binding.focusImage.layoutParams as FrameLayout.LayoutParams
        params.gravity = 51
        val half = focusSize / 2
        params.leftMargin = x.toInt() - half
        params.topMargin = y.toInt() - half
        binding.focusImage.layoutParams = params
        binding.focusImage.visibility = View.VISIBLE
        binding.focusImage.postDelayed(CameraFragmentRunnable(this, 4), 300L)
    }

    /**
     * Pauses the camera and posts camera task 6 500 ms later; anything thrown here is swallowed so
     * the timeout cannot crash the page.
     */
    final override fun onPreviewFrameTimeout() {
        statEvent("CAMERA_PREFRAME_TIMEOUT", "tag", statTag)
        LogUtil2.warn(statTag, "onPreviewFrameTimeout")
        try {
            binding.zybCameraView.onPause()
            MainThreadUtil.postDelayed(500L, CameraFragmentRunnable(this, 6))
            statEvent("CAMERA_PREVIEW_SUCC_NO_FRAME")
        } catch (e: Throwable) {
        }
    }

    /**
     * 从相册中选择图片
     */
    fun goAlbum() {
        // Stamps the capture time and restores the ask tip when it was hidden. Reading modes with
        // a manager pick several images, confirming first when pages exist; other modes pick one.
        // Nothing is picked in a reading mode before its manager exists.
        HomeViewModel.lastShotTime.value = 0L
        onAlbumOpen()
        captureTimestamp = System.currentTimeMillis()
        if (hideFrame) {
            hideFrame = false
            showAskTips()
        }
        if (summarizeModes.contains(currentSearchType)) {
            val manager = readingTaskManager
            if (manager != null) {
                if (manager.imageList.size > 0) {
                    LogUtil2.debug("BaseCameraFragment", ": gallery click")
                    if (activity != null) {
                        checkSummarizationTipsDialog("2", null) { selectPhotosFromGallery() }
                    }
                } else {
                    selectPhotosFromGallery()
                }
            }
        } else {
            onSinglePickStart()
            AlbumPicker.pickSingle(this)
        }
        Statistics.onNlogStatEvent("GUC_005", "phototype", getPhotoTypeName())
    }

    /**
     * 单题/多题提示toast
     */
    open fun showSingleManyToast(rotation: Int, showPrompt: Boolean) {
        // The list always holds one pair: the label of the mode on screen with its code.
        val pairs = listOf(Pair(getString(modeTitle(currentSearchType)), currentSearchType))
        if (pairs.isNotEmpty()) {
            val pair = pairs[0]
            if (pair != null) {
                val toastView = binding.cameraSingleManyToast
                val runnable = hideToastRunnable
                if (hasCameraPermission) {
                    val singleManyToast = binding.cameraSingleManyToast
                    singleManyToast.removeCallbacks(runnable)
                    val multipleText = singleManyToast.resources.getString(2131952526)
                    val first = pair.first
                    val text: String
                    // The label itself is shown unless it is one of the two question-kind labels
                    // and showPrompt is set. In that case the prompt comes from the guide flag,
                    // which must be 0 or 1 as it indexes a two-entry array; modes other than 202
                    // and 203 use index 1.
                    if ((first != multipleText && first != singleManyToast.resources.getString(2131952525)) || !showPrompt) {
                        text = first as String
                    } else {
                        val mode = currentSearchType
                        val guideFlag = if (mode == 202) mathGuideFlag else if (mode == 203) generalGuideFlag else 1
                        val prompts = arrayOf(getString(2131952162), getString(2131952170))
                        text = prompts[guideFlag]
                    }
                    singleManyToast.text = text
                }
                if (binding.cacmqLevelGuide != null) {
                    hideMask = true
                    binding.cacmqLevelGuide!!.visibility = View.GONE
                }
                binding.cameraFlAskTips.visibility = View.GONE
                // The toast is shown 50 ms later and hidden by hideToastRunnable after 2000 ms; a
                // shown level guide is hidden first so the two do not overlap.
                toastView.postDelayed({ toastView.visibility = View.VISIBLE }, 50L)
                toastView.rotation = rotation.toFloat()
                toastView.postDelayed(runnable, 2000L)
            }
        }
    }

    /**
     * Without permission the toggles, full-page tips, translate bar and flash icon are hidden and
     * the tabs disabled. Otherwise each control follows the mode: the essay toggle for 1000, the
     * question toggle for 202 and 203, and the translate bar for 205.
     */
    open fun updateBottomBar() {
        if (!hasCameraPermission) {
            binding.essayTypeToggleButton.visibility = View.GONE
            binding.questionTypeToggleButton.visibility = View.GONE
            binding.tvFullPageTips.visibility = View.GONE
            binding.cameraTypeContainer.disableTabs(currentSearchType)
            flashView?.visibility = View.INVISIBLE
            binding.cameraTranslateBar.visibility = View.GONE
            return
        }
        binding.essayTypeToggleButton.visibility = if (currentSearchType == 1000) View.VISIBLE else View.GONE
        val mode = currentSearchType
        binding.questionTypeToggleButton.visibility = if (mode != 202 && mode != 203) View.GONE else View.VISIBLE
        val tipsMode = currentSearchType
        binding.tvFullPageTips.visibility =
            if (tipsMode != 202 && tipsMode != 203 || !isShowFullPageGuideFlag()) View.GONE else View.VISIBLE
        binding.cameraTypeContainer.enableTabs(currentSearchType)
        flashView?.visibility = View.VISIBLE
        if (currentSearchType == 205) {
            binding.cameraTranslateBar.visibility = View.VISIBLE
            binding.cameraActivityGuideLineView.setMarginTopView(null)
            // The guide line keeps 48 dp below it on the home page and 68 dp elsewhere; outside
            // translate mode a visible full-page guide sets it to 78 dp instead.
            val marginBottom = DensityUtils.dp2px(if (isFromHome()) 48f else 68f, AppContextHolder.app)
            binding.cameraActivityGuideLineView.setExtraMarginBottom(marginBottom)
        } else {
            binding.cameraTranslateBar.visibility = View.GONE
            binding.cameraActivityGuideLineView.setMarginTopView(null)
            val marginBottom = DensityUtils.dp2px(if (isFromHome()) 48f else 68f, AppContextHolder.app)
            val extraMarginBottom =
                if (isShowFullPageGuideFlag()) DensityUtils.dp2px(78f, AppContextHolder.app) else marginBottom
            binding.cameraActivityGuideLineView.setExtraMarginBottom(extraMarginBottom)
        }
        readingTaskManager?.updateState(currentSearchType, isFromHome())
    }

    /**
     * 滑动切换模式
     */
    final override fun onTouchMove(direction: Int) {
        LogUtil2.debug("BaseCameraFragment", "onTouchMove direction :$direction,cameraFlag:$cameraFlag")
        if (direction == 3) {
            return
        }
        if (cameraFlag) {
            val manager = readingTaskManager
            if (manager != null && manager.imageList.size > 0) {
                LogUtil2.debug("BaseCameraFragment", "onTouchMove summarize return ")
                return
            }
        }
        if (direction == 1 || direction == 2) {
            if (summarizeModes.contains(currentSearchType)) {
                val manager = readingTaskManager
                if (manager != null && manager.imageList.size > 0) {
                    checkSummarizationTipsDialog("0", null) { onTouchMove(direction) }
                    return
                }
            }
        }
        LogUtil2.info(
            "BaseCameraFragment",
            "onTouchMove=========direction ->$direction,hasMoveChangedMode :$hasMoveChangedMode"
        )
        // Only the first swipe step of a gesture can change the mode; later steps are skipped
        // until direction 4 clears hasMoveChangedMode.
        if (!hasMoveChangedMode) {
            var targetMode = currentSearchType
            previousMode = targetMode
            if (direction == 1) {
                targetMode = getNextMode(1)
                touchMoveDirection = 1
            } else if (direction == 2) {
                targetMode = getNextMode(-1)
                touchMoveDirection = -1
            }
            if (targetMode != currentSearchType) {
                currentSearchType = targetMode
                modeChanged = true
                hasMoveChangedMode = true
                LogUtil2.info("BaseCameraFragment", "onTouchMove=========direction ->$direction,changetoMode :$targetMode")
            }
        }
        if (direction == 4) {
            hasMoveChangedMode = false
            touchMoveDirection = 0
        }
    }

    /**
     * The ask tip rotates only while it is not hidden; the level guide and guide lines rotate
     * every time.
     */
    fun rotateTips(rotation: Int, updateToast: Boolean, showPrompt: Boolean) {
        if (updateToast) {
            showSingleManyToast(rotation, showPrompt)
        }
        if (!hideFrame) {
            binding.cameraFlAskTips.setRotate(rotation)
        }
        if (binding.cacmqLevelGuide != null) {
            binding.cacmqLevelGuide!!.rotation = rotation.toFloat()
        }
        binding.cameraActivityGuideLineView?.setRotate(rotation)
    }

    /**
     * Preview frames are requested only when the camera initialised; otherwise only a debug line
     * is written.
     */
    final override fun onPreviewStarted(facing: Int, message: String?, cameraInit: Boolean) {
        if (cameraInit) {
            binding.zybCameraView.requestPreviewFrame()
            statEvent("CAMERA_PREVIEW_READY")
        } else {
            LogUtil2.debug("BaseCameraFragment", "onPreviewStarted cameraInit false")
        }
    }

    /**
     * Places the pending-focus marker centred on the touch point and posts camera task 3 to the
     * main thread, 300 ms later in mode 206 and right away otherwise.
     */
    final override fun onFocusStart(x: Float, y: Float, isAutoFocus: Boolean) {
        LogUtil2.verbose(
            "BaseCameraFragment",
            "onFocusStart, x=$x,y=$y,width=${binding.zybCameraView.width},height=${binding.zybCameraView.height}"
        )
        LogUtil2.debug("BaseCameraFragment-PreviewFame", "onFocusStart")
        if (binding.focusImage == null) {
            return
        }
        autoFocus = isAutoFocus
        binding.focusImage.setImageResource(2131231465)
        val params = binding.focusImage.layoutParams as FrameLayout.LayoutParams
        params.gravity = 51
        val half = focusSize / 2
        params.leftMargin = x.toInt() - half
        params.topMargin = y.toInt() - half
        binding.focusImage.layoutParams = params
        MainThreadUtil.mainHandler.postDelayed(
            CameraFragmentRunnable(this, 3),
            if (currentSearchType == 206) 300L else 0L
        )
    }

    open fun createFlashHelper(): FlashViewHelper? {
        return FlashViewHelper(
            binding.cameraTypeContainer.findViewById<ImageView>(R.id.camera_flash),
            2131231601,
            2131231602
        )
    }

    /**
     * Routes a captured picture. Mode 206 hands the bytes to a continuation and returns with
     * logicState still 2. Reading modes add a page, the multiple-question modes crop with network
     * only, and every other mode builds the crop bundle and starts the crop. logicState then moves
     * from 3 to 4, except where the missing network returns early.
     */
    final override fun onPictureTaken(data: ByteArray?) {
        if (currentSearchType == 206) {
            lifecycleScope.launch(block = PhotoResultContinuation(data, this))
            return
        }
        val cost = System.currentTimeMillis() - captureStartTime
        captureStartTime = 0L
        LogUtil2.warn(statTag, "picture cost: $cost")
        AnalyticsTracker.logNlogUseFb("PICTURE_TAKEN_SUCC", "cost", cost.toString(), "captureMode", "")
        CameraSdkStat.recordCaptureCost(cost)
        CaptureTimer.getInstance().step("onPictureTaken")
        logicState = 3
        LogUtil2.info("BaseCameraFragment", "goCropActivity cameraState:" + CameraStateRecorder.getInstance().getCameraState())
        if (summarizeModes.contains(currentSearchType)) {
            LogUtil2.warn(statTag, "onPictureTaken: ======summarizationPhotoPath=" + getSummarizationPhotoPath())
            val manager = readingTaskManager
            if (manager != null) {
                val photoPath = getSummarizationPhotoPath()
                val rotation = captureRotation
                // Handed to AnimationEndCallback: it advances cameraIndex and points the camera at
                // the next page file, so the new page is not overwritten.
                val callback = {
                    cameraIndex += 1
                    binding.zybCameraView.setPhotoPath(getSummarizationPhotoPath())
                }
                LogUtil2.info("ReadingTaskManager", "execPicAnim: photoPath ->$photoPath")
                val managerBinding = manager.binding
                val imgSummarizationPic = managerBinding.imgSummarizationPic
                val animation = AnimationUtils.loadAnimation(imgSummarizationPic.context, 2130771982)
                animation.setAnimationListener(AnimationEndCallback(imgSummarizationPic, photoPath, callback, manager))
                imgSummarizationPic.visibility = View.VISIBLE
                // The page is added and the adapter told about the new last index before the image
                // loads, so the list and imageList stay in step.
                if (photoPath != null) {
                    manager.imageList.add(CaptureImage(photoPath, rotation))
                    val adapter = manager.adapter
                    adapter.notifyItemInserted(adapter.getDataList().size - 1)
                    val context = ServiceLocator.getContext()
                    Glide.with(context).load(File(photoPath)).into(managerBinding.imgSummarizationPic)
                }
                imgSummarizationPic.animation = animation
            }
        } else if (isMultipleQuestionMode()) {
            // Without network the picture is dropped after a toast, and logicState stays 3.
            if (AppPreferences.getNetworkState().value != true) {
                ToastUtil.show(getString(2131952183))
                return
            }
            System.currentTimeMillis()
            val path = getPhotoPath()
            if (path != null) {
                goCropActivity(path, false)
            }
        } else {
            val bundle = buildPhotoCropBundle().build()
            LogUtil2.debug("BaseCameraFragment-PreviewFame", "goCropActivity handle capture image")
            ServiceLocator.getCropHelper().prepareImage(getPhotoPath())
            startCrop(bundle)
            CameraStatistic.CROP_FROM = "1"
        }
        if (logicState == 3) {
            logicState = 4
        }
    }

    /**
     * Subclass hooks run first, then the mode tabs are built and searchType applied, so the later
     * code reads the settled currentSearchType. The tab strip's change listener calls setModeType
     * for every tab picked.
     */
    open fun initView() {
        onInitViewStart()
        initTopViews()
        initBottomViews()
        initOtherViews()
        binding.cameraControlBar.setOnClickListener(null)

        binding.cameraContentLayout.setPadding(0, AppContextHolder.getStatusBarHeight(activityRef), 0, 0)
        binding.cameraTypeContainer.setChangeListener { setModeType(it) }
        initModeTabs(createModeList(), searchType)
        binding.cameraActivityGuideLineView.setMarginBottomView(binding.cameraTypeContainer)

        activityRef?.let {
            ServiceLocator.getCropHelper().attach(it)
        }

        // 翻译模式下，点击区域选择语言
        binding.cameraTranslateBar.setOnClickListener { showLanguageSelector() }

        val language = AppPreferences.getTranslateLanguage()
        binding.cameraTranslateToLanguage.text =
            if (language.isBlank()) LanguageSelector.currentLanguage else language

        setModeType(searchType)
        updateTakePicButtonImage(searchType)

        // The marker is 80 dp square from here on, replacing the 100 dp start value.
        focusSize = DensityUtils.dpToPx(80f)
        val size = focusSize
        binding.focusImage.layoutParams = FrameLayout.LayoutParams(size, size)

        val animation = AnimationUtils.loadAnimation(activityRef, 2130772016)
        rotateAnimation = animation
        animation?.fillAfter = true

        val cameraIcon = binding.cameraTypeContainer.findViewById<View>(R.id.camera_icon)
        rotateView = cameraIcon
        if (!enableRotate && cameraIcon != null) {
            cameraIcon.visibility = View.INVISIBLE
        }
        rotateView?.setOnClickListener { onAlbumClick() }

        val helper = createFlashHelper()
        flashHelper = helper
        val flash = helper?.getView()
        flashView = flash
        flash?.visibility = View.VISIBLE
        tabIndicatorView = binding.cameraTypeContainer.findViewById(R.id.ivTabIndicator)
        if (!hasCameraPermission) {
            flashView?.visibility = View.INVISIBLE
        } else {
            flashView?.visibility = View.VISIBLE
        }
        // A flash toggle re-runs resetCameraView, so the icon follows the new flash mode unless
        // low light is showing the torch animation.
        flashView?.setOnClickListener {
            binding.zybCameraView.switchFlash()
            resetCameraView()
        }

        if (hasCameraPermission) {
            showSingleManyToast(0, false)
            CameraOrientation.setOrientation(lastOrientation)
            rotateViews(screenRotation)
            rotateTips(screenRotation, true, false)
        }
        // The first-open flag is true only while the stored first-open time is 0; the time is
        // stored in that case, so later opens record false.
        val firstOpenTime = PreferenceUtils.getLong(SearchPreference.FIRST_OPEN_CAMERA_TIME)
        PreferenceUtils.setBoolean(SearchPreference.IS_FIRST_OPEN_CAMERA, firstOpenTime != null && firstOpenTime == 0L)
        if (firstOpenTime != null && firstOpenTime == 0L) {
            PreferenceUtils.setLong(SearchPreference.FIRST_OPEN_CAMERA_TIME, System.currentTimeMillis())
        }

        binding.cameraTranslateBar.setOnClickListener { showLanguageSelector() }
        if (!hasCameraPermission) {
            binding.cameraTypeContainer.disableTabs(currentSearchType)
        } else {
            binding.cameraTypeContainer.enableTabs(currentSearchType)
        }
        val container = binding.cameraTypeContainer
        container.setCallback(object : TabCenterSelectView.Callback {
            override fun onTakePicClick() = this@BaseCameraFragment.onTakePicClick()

            override fun onAlbumClick() = this@BaseCameraFragment.onAlbumClick()
        })
        container.setClickCallback(TabSelectCheckAction(0, this, container))

        val toLanguage = AppPreferences.getTranslateLanguage()
        binding.cameraTranslateToLanguage.text =
            if (toLanguage.isBlank()) LanguageSelector.currentLanguage else toLanguage
        // Mode 206 hides the tab strip and the album icon, as it is a single capture for another
        // page.
        binding.cameraTypeContainer.setTabVisible(currentSearchType != 206)
        rotateView?.visibility = if (currentSearchType != 206) View.VISIBLE else View.INVISIBLE

        val context = ServiceLocator.getContext()
        binding.essayTypeToggleButton.setTabData(
            arrayOf(context.getString(2131951911), context.getString(2131951912))
        )
        binding.essayTypeToggleButton.setCurrentTab(AppPreferences.getEssayTab())
        binding.essayTypeToggleButton.setOnTabSelectListener(CameraTabListener(this, 0))

        val questionTypeToggleButton = binding.questionTypeToggleButton
        questionTypeToggleButton.setTabData(
            arrayOf(getString(R.string.app_multipleQuestion_entrance), getString(2131952169))
        )
        postToggleLayout()
        questionTypeToggleButton.setOnTabSelectListener(CameraTabListener(this, 1))

        if (currentSearchType == 206) {
            questionTypeToggleButton.visibility = View.GONE
        }
    }

    /**
     * The user sees a toast only when the error comes while a shutter press is in progress
     * (logicState 2); every error is logged and stops the textbook scanner.
     */
    final override fun onCameraError(cameraApi: Int, errorCode: Int, errMsg: String?) {
        LogUtil2.warn(statTag, "onCameraError: cameraAPI:$cameraApi $errorCode $errMsg.")
        if (logicState == 2) {
            showToast("相机发生未知错误，请先返回，稍后重新进入拍照页重试")
        }
        statEvent(
            "CAMERA_OPEN_ERROR",
            "errMsg", "errorCode: $errorCode, errMsg: $errMsg",
            "onCameraError", "1",
            "tag", statTag
        )
        scanCodeDataManager?.pause()
    }

    /**
     * Re-renders the rotation, then pauses and shows the camera again so it restarts at the new
     * size. On tablets, when the new orientation matches the camera's screen orientation, the
     * rotation is applied and the camera opened again if it is closed.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil2.debug("BaseCameraFragment", "onConfigurationChanged")
        if (!BaseUtilConfig.isActivityDestroyed(activityRef)) {
            orientationListener?.onOrientationChanged(0)
            renderUI()
        }
        onPauseCamera()
        onVisible()
        if (ScreenUtil.isTablet() && newConfig.orientation == CameraOrientation.getScreenOrientation()) {
            setRotationAndSize(newConfig.orientation)
            if (!cameraOpened) {
                openStartTime = System.currentTimeMillis()
                binding.zybCameraView.onResume()
                cameraOpened = true
                logicState = 1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ScanCodeState.setTextbookMode(false)
        valueAnimator?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil2.info("BaseCameraFragment", "onDestroyView")
    }

    /**
     * Waits until the main thread is idle, then posts to the view to pause or show the camera. The
     * idle handler returns false, so it runs only once; with no view, nothing happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.info("BaseCameraFragment", "onHiddenChanged hidden :$hidden")
        isHiddenFlag = hidden
        Looper.getMainLooper().queue.addIdleHandler {
            view?.post { if (hidden) onPauseCamera() else onVisible() }
            false
        }
    }

    final override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        this.isInMultiWindowMode = isInMultiWindowMode
        LogUtil2.info("BaseCameraFragment", "onMultiWindowModeChanged isInMultiWindowMode :$isInMultiWindowMode")
    }

    final override fun onPause() {
        super.onPause()
        LogUtil2.debug("BaseCameraFragment", "onPause")
        onPauseCamera()
    }

    final override fun onResume() {
        super.onResume()
        LogUtil2.debug("BaseCameraFragment", "onResume")
        onVisible()
    }

    final override fun onStop() {
        super.onStop()
        LogUtil2.verbose("BaseCameraFragment", "CameraManyQuestionsActivity.onStop is called.")
        orientationListener?.disable()
    }

    /**
     * Settles searchType before initView: the mode in pageMode, or 202 when it has none, unless a
     * subclass keeps its own. The observer commits later pageMode changes only for modes in the
     * tab list that differ from searchType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityRef = requireActivity()
        logicState = 0
        if (!hasCustomSearchType()) {
            val actionType = homeViewModel.pageMode.value
            searchType = actionType ?: 202
        }
        LogUtil2.debug(
            "BaseCameraFragment",
            "onViewCreated homeViewModel.pageMode.value:" + homeViewModel.pageMode.value
        )
        homeViewModel.pageMode.observe(viewLifecycleOwner) {
            if (modeArray?.contains(it) == false || searchType == it) return@observe
            searchType = it
            onSearchModeChange(it)
        }
        LogUtil2.debug("BaseCameraFragment", "onViewCreated searchType :$searchType,currentSearchType :$currentSearchType")
        if (ScreenUtil.isTablet()) {
            CameraOrientation.setDeviceType(2)
        } else {
            CameraOrientation.setDeviceType(1)
        }
        CameraSdkStat.reset()
        CameraSdkStat.start()
        val androidCameraSync = AppPreferences.initConfig?.appSwitchConfig?.androidCameraSync ?: true
        CameraSdkStat.setCameraSync(androidCameraSync)
        binding.noPermissionBtn.setOnClickListener { activityRef?.let { PermissionCheck.launchSettingPage(it) } }
        if (!hasCameraPermission) {
            binding.noPermissionWrapper.visibility = View.VISIBLE
            Statistics.onNlogStatEvent("GUC_067")
        }
        updateBottomBar()
        CameraStatistic.getInstance().reset()
        // The photo path is chosen by searchType here, as currentSearchType is set only when
        // initView applies the mode.
        binding.zybCameraView.setPhotoPath(
            if (summarizeModes.contains(searchType)) getSummarizationPhotoPath() else getPhotoPath()
        )
        LogUtil2.info("BaseCameraFragment", "photo file path:" + getPhotoPath())
        if (ScreenUtil.isTablet()) {
            val params = binding.zybCameraView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(2)
            binding.zybCameraView.layoutParams = params
        }
        binding.zybCameraView.setEnableDetect(false)
        initView()
        orientationListener = DeviceOrientationListener(this, activityRef)
        isInMultiWindowMode = activityRef?.isInMultiWindowMode == true
        setFragmentResultListener("ARGUMENT_CAMERA_FROM", CameraResultListener(this, 0))
        setFragmentResultListener("ARGUMENT_CAMERA_SCAN", CameraResultListener(this, 1))
    }

    /**
     * 预览数据回调
     */
    final override fun onPreviewFrame(frame: PreviewFrame?) {
        countPreviewFps()
        if (frame == null) {
            return
        }
        val data: ByteArray? = if (frame.getFormat() == 1) {
            frame.getData()
        } else if (frame.getFormat() == 2) {
            frame.getImage()?.getBytes()
        } else {
            null
        }
        countPreviewFps()
        if (previewLogCount > 0) {
            val length = data?.size ?: 0
            LogUtil2.verbose(
                "BaseCameraFragment",
                "onPreviewFrame is called, argb data buffer length=$length,width:${frame.getWidth()},height:${frame.getHeight()}"
            )
            previewLogCount--
        }
        if (CameraStatistic.getInstance().isFirstPreview()) {
            val calcPreviewCost = CameraStatistic.getInstance().calcPreviewCost(System.currentTimeMillis())
            statEventWithCameraInfo("CAMERA_PREVIEW_COST", "cost", calcPreviewCost.toString())
            LogUtil2.verbose("BaseCameraFragment", "onPreviewFrame first frame arrived, cost:$calcPreviewCost")
        }
        if (data != null) {
            var qrCodeContent = ""
            if (modeChanged) {
                LogUtil2.debug("BaseCameraFragment", "onPreviewFrame changetomode:$currentSearchType")
                modeChanged = false
                onSearchModeChange(currentSearchType)
            }
            val width = frame.getWidth()
            val height = frame.getHeight()
            val mode = currentSearchType
            if (mode == -2005) {
                if (!isQrCodeHandling) {
                    isQrCodeHandling = true
                    // The whole frame is passed as a YUV luminance plane with no crop and no
                    // mirroring.
                    val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
                    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                    try {
                        val text = MultiFormatReader().decode(binaryBitmap).text
                        LogUtil2.warn(statTag, "qrCodeContent: $text")
                        qrCodeContent = text
                    } catch (ex: NotFoundException) {
                        LogUtil2.warn(statTag, "executeHandleScanData1")
                    } catch (e: Exception) {
                        LogUtil2.warn(statTag, "executeHandleScanData2")
                    }
                    // Only text starting with "http" or "zyb" is opened; anything else, including
                    // a failed decode that left the text empty, frees the decoder for the next
                    // frame.
                    if (!qrCodeContent.startsWith("http") && !qrCodeContent.startsWith("zyb")) {
                        isQrCodeHandling = false
                    } else {
                        QrCodeRouter.open(qrCodeContent)
                        // 扫码成功后延迟重置，防止重复执行
                        MainThreadUtil.postDelayed(2000L, CameraFragmentRunnable(this, 7))
                    }
                }
            } else {
                val manager = scanCodeDataManager
                if (manager != null) {
                    // The scanner gets frames only in textbook mode while the fragment is not
                    // hidden; it is paused otherwise.
                    if (mode == 216 && !isHiddenFlag) {
                        manager.resume()
                        manager.processFrame(width, height, data)
                    } else {
                        manager.pause()
                    }
                }
            }
        }
    }

    /**
     * True for math (202) with mathGuideFlag 0 or general (203) with generalGuideFlag 0; other
     * modes give false.
     */
    fun isMultipleQuestionMode(): Boolean {
        val mode = currentSearchType
        val isMathMultiple = mode == 202 && mathGuideFlag == 0
        return if (mode != 203 || generalGuideFlag != 0) isMathMultiple else true
    }

    /**
     * Writes the event and its key-value pairs as one log line, skipping a trailing unpaired key.
     * The event is forwarded only with an even number of params: ["a", "1", "b"] logs
     * "event->X,a->1" and sends nothing.
     */
    final override fun onStatistics(event: String?, vararg params: String) {
        val sbStat = StringBuilder("event")
        sbStat.append("->")
        sbStat.append(event)
        sbStat.append(",")
        var i = 0
        while (i < params.size) {
            val next = i + 1
            if (next >= params.size) {
                break
            }
            sbStat.append(params[i])
            sbStat.append("->")
            sbStat.append(params[next])
            sbStat.append(",")
            i += 2
        }
        LogUtil2.verbose("BaseCameraFragment", sbStat.substring(0, sbStat.length - 1))
        if (params.size % 2 == 0) {
            val merged = CameraStatisticUtil.mergeNLogParam(params, "phoneBrand", Build.BRAND)
            StatisticsBase.logEvent(event, *merged)
        }
    }

    /**
     * Source 0 from the subclass means the camera sits on the home page.
     */
    open fun isFromHome(): Boolean {
        return getCameraSource() == 0
    }

    /**
     * On a good open, records timings, posts camera task 5 after 300 ms and sets up the zoom
     * steps; on a failed open, logs the error.
     */
    final override fun onCameraOpen(cameraApi: Int, extra: String, cameraInit: Boolean) {
        cameraApiVersion = cameraApi.toString()
        if (cameraInit) {
            cameraOpenTime = System.currentTimeMillis()
            CameraStatistic.sPreviewReadyTime = System.currentTimeMillis()
            binding.zybCameraView.postDelayed(CameraFragmentRunnable(this, 5), 300L)
            if (openStartTime > 0L) {
                // The open cost is reported only when the open time was recorded by
                // checkPermissionAndSetup or onConfigurationChanged.
                statEvent("CAMERA_OPEN_SUC", "tag", statTag, "cost", (cameraOpenTime - openStartTime).toString())
            }
            binding.tvZoom.visibility = View.VISIBLE
            binding.zybCameraView.setUserMaxZoomRatio(zoomRatios.max())

            // The lowest step is the device minimum when it is above 0.5, else 0.5. With a device
            // minimum of 1.0 the steps are 1, 2 and 3; with 0.6, 0.5 is dropped and 0.6 put first,
            // giving 0.6, 1, 2 and 3, each only if the camera supports it.
            val minZoomRatio = binding.zybCameraView.minZoomRatio
            val minRatio = zoomRatios.min()
            val lowerRatio = if (minZoomRatio == minRatio || minZoomRatio < minRatio) minRatio else minZoomRatio
            zoomOptions.clear()
            for (ratio in zoomRatios) {
                if (ratio >= lowerRatio && binding.zybCameraView.isZoomRatioSupported(ratio)) {
                    zoomOptions.add(ratio)
                }
            }
            if (minZoomRatio > minRatio && !zoomOptions.contains(minZoomRatio)
                && binding.zybCameraView.isZoomRatioSupported(minZoomRatio)
            ) {
                zoomOptions.add(0, minZoomRatio)
            }
            if (zoomOptions.isNotEmpty()) {
                // The camera starts at 1x when that step exists, else at the lowest step. A tap
                // moves to the next larger step and wraps to the first, so from 3x it goes to
                // 0.6x.
                var defaultRatio = 1.0f
                if (!zoomOptions.contains(1.0f)) {
                    defaultRatio = zoomOptions[0]
                }
                binding.tvZoom.text = "${defaultRatio}x"
                binding.zybCameraView.setZoomRatio(defaultRatio)
                binding.zybCameraView.setOnZoomRatioChangedListener { binding.tvZoom.text = "${it}x" }
                binding.tvZoom.setOnClickListener {
                    val current = binding.zybCameraView.currentZoomRatio
                    binding.zybCameraView.setZoomRatio(zoomOptions.firstOrNull { it > current } ?: zoomOptions[0])
                }
            }
        } else {
            LogUtil2.warn(statTag, "onCameraOpen cameraInit false")
            extra == "open.onError:2"
            statEvent("CAMERA_OPEN_ERROR", "errMsg", extra, "showUI", "-1", "tag", statTag)
        }
    }

    /**
     * True only when the persisted tips flag is 1 and the main page's full-page guide is at step
     * 2.
     */
    fun isShowFullPageGuideFlag(): Boolean {
        Log.e("BaseCameraFragment", "isShowFullPageGuideFlag: isShowFullPageTips ->$isShowFullPageTips")
        if (isShowFullPageTips == 1) {
            val viewModel = mainViewModel
            if (viewModel.fullPageGuideStep == 2) {
                return true
            }
        }
        return false
    }

    override fun getViewModel(): BaseViewModel {
        return cameraViewModel
    }

    open fun onPrepareCapture() {}

    /** A picture taken in mode 206 goes back as this result to the page that opened the camera for it. */
    open fun onCaptureResultAction(result: org.json.JSONObject) {}

    /**
     * Does nothing without a view. Otherwise it closes the camera, hides it, lets a later open run
     * again, and moves a received picture's logicState from 3 to 4.
     */
    fun onPauseCamera() {
        LogUtil2.info("BaseCameraFragment", "activity on pause  view != null ->${view != null}")
        if (view != null) {
            binding.zybCameraView.onPause()
            binding.zybCameraView.alpha = 0f
            binding.zybCameraView.visibility = View.GONE
            cameraOpened = false
            if (logicState == 3) {
                logicState = 4
            }
            paused = true
        }
    }

    /**
     * State 1 is low light. While the flash is off, low light starts the torch animation and
     * normal light stops it and restores the flash icon; with the flash on, only the statistics
     * change.
     */
    final override fun onCameraLightChange(state: Int) {
        val flashMode = binding.zybCameraView.flashMode
        lowLight = state == 1
        if (lowLight && ++lowLightCount == 3) {
            statEvent("CAMERA_LOW_LIGHT_STATE", "lowLightState", "" + state, "flashMode", "" + flashMode)
        }
        LogUtil2.info("BaseCameraFragment", "onCameraLightChange====>$state")
        if (flashMode == 0) {
            if (lowLight) {
                statEvent("PS_N14_1_1")
                StatTracker.getTracker("CAMERA_FLASH_TIP").count("show")
                showTorchAnim()
            } else {
                torchAnimDrawable?.stop()
                resetCameraView()
            }
        }
    }

    /**
     * Ignores unknown orientation (-1) and changes of 60 degrees or less measured the short way
     * round, so small wobbles keep the current rotation. Example: 350 against 0 is a 10-degree
     * change and is ignored; 100 against 0 rounds to (145 / 90) * 90 = 90; 330 against 90 rounds
     * to 360 % 360 = 0.
     */
    fun setRotationAndSize(rotation: Int) {
        if (rotation == -1) return
        val diff = abs(rotation - lastOrientation)
        if ((if (diff > 180) 360 - diff else diff) > 60 || lastOrientation == -1) {
            val rounded = (rotation + 45) / 90 * 90 % 360
            captureRotation = rounded
            if (rounded != lastOrientation) {
                lastOrientation = rounded
                CameraOrientation.setOrientation(rounded)
                renderUI()
            }
        }
    }

    /**
     * The cost reported is the time from camera open to the first preview.
     */
    final override fun onPreviewStart() {
        statEvent("CAMERA_PREFRAME_SUCC", "cost", (System.currentTimeMillis() - cameraOpenTime).toString())
        LogUtil2.verbose("BaseCameraFragment", "onPreviewStart is called in CameraManyQuestionsActivity.")
        resetCameraView()
    }

    /**
     * 切换搜索模式
     */
    fun onSearchModeChange(mode: Int) {
        LogUtil2.info("BaseCameraFragment", "=========onSearchModeChange")
        LogUtil2.warn(
            "BaseCameraFragment",
            "handleSearchTypeChange: cameraFlag->$cameraFlag  currentSearchType->$currentSearchType ，searchType :$searchType "
        )
        if (searchType != mode) {
            searchType = mode
            binding.cameraTypeContainer.scrollToPosition(
                cameraModeDataList?.indexOfFirst { it.mode == currentSearchType } ?: -1
            )
            CameraOrientation.setOrientation(lastOrientation)
            rotateViews(screenRotation)
            rotateTips(screenRotation, true, false)
            ServiceLocator.getCropHelper().resetState()
        }
        if (!TextUtils.isEmpty("")) {
            setTabTag("")
        }
    }

    /**
     * The device counts as held level when the y and z angles are both under 15 degrees, or y is
     * over 75. The level guide fades out when level and fades in otherwise, but only outside
     * search type 1 while no mode toast shows and no tip toast shows, or photoId is PAPER_UPLOAD.
     */
    final override fun onDeviceMove(xAngle: Float, yAngle: Float, zAngle: Float) {
        abs(xAngle)
        val y = abs(yAngle)
        val z = abs(zAngle)
        isPortraitFlag = y < 15f && z < 15f || y > 75f
        if (binding.cacmqLevelGuide != null) {
            if (searchType != 1
                && binding.cameraSingleManyToast.visibility != View.VISIBLE
                && (binding.cameraToast.visibility != View.VISIBLE || photoId == PhotoId.PAPER_UPLOAD)
            ) {
                if (isPortraitFlag) {
                    binding.cacmqLevelGuide!!.animate()
                        .alpha(0f)
                        .setDuration(200L)
                        .setListener(object : AnimatorListenerAdapter() {
                            // Once faded out the guide counts as hidden, so the next tilt fades it
                            // in from 0.
                            override fun onAnimationEnd(animation: Animator) {
                                hideMask = true
                            }
                        })
                        .start()
                } else {
                    binding.cameraFlAskTips.visibility = View.GONE
                    if (hideMask) {
                        binding.cacmqLevelGuide!!.alpha = 0f
                        binding.cacmqLevelGuide!!.animate()
                            .alpha(1f)
                            .setDuration(200L)
                            .start()
                    }
                    hideMask = false
                }
            } else {
                hideMask = true
                if (searchType != 1) {
                    binding.cameraFlAskTips.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 相机页展现的时候调用
     */
    fun onVisible() {
        if (isHiddenFlag) {
            LogUtil2.debug("BaseCameraFragment", "onVisible isHidden return")
            return
        }
        if (isFromHome()) {
            val parentFragment = parentFragment
            val homeFragment = if (parentFragment is HomeFragment) parentFragment else null
            val currentFragment = homeFragment?.getCurrentFragment()
            if (currentFragment != this) {
                LogUtil2.debug(
                    "BaseCameraFragment",
                    "onVisible currentFragment is HomeFragment ,curFragment != this,curFragment :$currentFragment"
                )
                return
            }
        }

        binding.cameraTypeContainer.scrollToPosition(
            cameraModeDataList?.indexOfFirst { it.mode == currentSearchType } ?: -1
        )
        val language = AppPreferences.getTranslateLanguage()
        binding.cameraTranslateToLanguage.text =
            if (language.isBlank()) LanguageSelector.currentLanguage else language

        CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
        paused = false
        previewLogCount = 10
        LogUtil2.info("BaseCameraFragment", "onVisible isResumeFromDialog :$isResumeFromDialog")

        // The permission request runs once per visible cycle. The flag is cleared by
        // checkPermissionAndSetup, so the resume caused by the permission dialog does not ask
        // again.
        if (!isResumeFromDialog) {
            isResumeFromDialog = true
            var permissions = arrayOf("android.permission.CAMERA")
            // On API 33 and above notification permission is requested along with the camera; the
            // granted check covers both, so a missing notification grant counts as no permission.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = permissions + "android.permission.POST_NOTIFICATIONS"
            }
            val hasPermissions = PermissionCheck.hasPermissions(requireContext(), permissions)
            if (!hasPermissions) {
                if (!AppPreferences.cameraPermissionShowed) {
                    AnalyticsTracker.logNlogUseFb("CAMERA_PERMISSION_SHOWED")
                }
            }
            if (hasPermissions) {
                AnalyticsTracker.logNlogUseFb("HAD_CAMERA_PERMISSION")
            } else {
                AnalyticsTracker.logNlogUseFb("NO_CAMERA_PERMISSION")
            }
            PermissionRequester.requestPermissionsWithCallbacks(
                activityRef,
                PermissionResultCallback(this, hasPermissions, 0),
                PermissionResultCallback(this, hasPermissions, 1),
                *permissions
            )
        }

        orientationListener?.onOrientationChanged(0)
        orientationListener?.enable()
        renderUI()

        // 长时间未进入拍照页，恢复默认模式
        if (System.currentTimeMillis() - lastVisibleTime >= 1200000L) {
            setModeType(202)
        }
        lastVisibleTime = System.currentTimeMillis()

        showSingleManyToast(0, false)
        cameraFlag = false

        binding.essayTypeToggleButton.setCurrentTab(AppPreferences.getEssayTab())
        postToggleLayout()
        val mode = currentSearchType
        // In a multiple-question mode the persisted tips flag becomes -1, so
        // isShowFullPageGuideFlag returns false from then on.
        if (mode == 202 && mathGuideFlag == 0 || mode == 203 && generalGuideFlag == 0) {
            isShowFullPageTips = -1
        }
        val tipsMode = currentSearchType
        binding.tvFullPageTips.visibility =
            if (tipsMode != 202 && tipsMode != 203 || !isShowFullPageGuideFlag()) View.GONE else View.VISIBLE
        val statMode = currentSearchType
        if (statMode == 202 || statMode == 203) {
            Statistics.onNlogStatEvent(
                "H8B_012",
                "entrytag", (if (binding.tvFullPageTips.visibility == View.VISIBLE) 1 else 0).toString(),
                "snapMode", (if (currentSearchType == 202) 1 else 0).toString()
            )
        }

        // 首页评分弹窗处理
        val ratingPopupCfg = AppPreferences.initConfig?.ratingPopupCfg
        // The popup is recorded once the chain lets it show, so the next check sees it.
        if (RatingPopupChain.show(ratingPopupCfg, UserManager.getUser()?.vipStatus == 1)) {
            RatingPopupChain.recordPopup()
        }
    }

    final override fun onExtraMessage(p2: String) {
    }

    /**
     * A pager search crops from the full capture bundle marked as album input. Otherwise a smaller
     * album bundle without the crop guide is built for the committed searchType and navigates to
     * the whole-page destination.
     */
    fun goCropActivity(imgPath: String, pagerSearch: Boolean) {
        if (pagerSearch) {
            val builder = buildPhotoCropBundle()
            builder.setImagePath(imgPath)
            builder.setFromAlbum(true)
            val bundle = builder.build()
            startPagerCrop(bundle)
        } else {
            val shouldShowBlur = PreferenceUtils.getInt(CommonPreference.PHOTO_BLUR)
            val builder = ServiceLocator.getCropHelper().newCropBundleBuilder()
            builder.setPicFilePath(CameraPicFilePath(imgPath, 1))
            builder.setPhotoBlur(shouldShowBlur)
            builder.setMaxWidth(PhotoConfig.photoWidth)
            builder.setMaxHeight(PhotoConfig.photoWidth)
            builder.setShowCropGuide(false)
            builder.setSearchType(searchType)
            builder.setCameraSource(getCameraSource())
            builder.setImagePath(imgPath)
            builder.setFromAlbum(true)
            val bundle = builder.build()
            val args = WholePageDirectionArgs()
            navigate(MainDirections.actionHomeFragmentToIxmeRioFragment(args, bundle))
        }
    }

    final override fun onPreviewStop() {}

    /**
     * 根据屏幕方向计算图标旋转角度
     */
    fun renderUI() {
        try {
            val rotation = if (currentSearchType != 216) {
                activityRef?.windowManager?.defaultDisplay?.rotation ?: 0
            } else {
                0
            }
            val degrees = rotation * 90
            LogUtil2.verbose("BaseCameraFragment", "renderUI is called, degrees=$degrees")
            val relativeOrientation = (lastOrientation + degrees) % 360
            LogUtil2.verbose("BaseCameraFragment", "renderUI is called, relative_orientation=$relativeOrientation")
            val screenDegrees = (360 - relativeOrientation) % 360
            screenRotation = screenDegrees
            // Textbook mode ignores display rotation, and a sideways result there is set to 0, so
            // the textbook panel stays upright.
            if (currentSearchType == 216 && (screenDegrees == 270 || screenDegrees == 90)) {
                screenRotation = if (relativeOrientation == 180) 180 else 0
            }
        } catch (e: Exception) {
        }
        rotateViews(screenRotation)
        rotateTips(screenRotation, currentSearchType == 216, false)
    }

    open fun onAlbumOpen() {}

    abstract fun setTabTag(from: String?)

    abstract fun onCaptureStarted()

    open fun onSinglePickStart() {}

    abstract fun onModeTypeSet()

    /**
     * Source 0 marks the home page; see isFromHome.
     */
    abstract fun getCameraSource(): Int

    /**
     * Called by onPictureTaken with the bundle built for a fresh capture.
     */
    abstract fun startCrop(bundle: Bundle)

    /**
     * Called by goCropActivity when a pager search is requested.
     */
    abstract fun startPagerCrop(bundle: Bundle)

    abstract fun initTopViews()

    abstract fun initBottomViews()

    abstract fun initOtherViews()

    abstract fun onInitViewStart()

    abstract fun onCameraReset()

    /**
     * When true, onViewCreated keeps the subclass's searchType instead of reading pageMode.
     */
    open fun hasCustomSearchType(): Boolean = false

    companion object {

        private val logger: Logger = LoggerFactory.getLogger("BaseCameraFragment")

        /**
         * Shared by every camera fragment: 1 selects single-question mode and 0 multiple-question
         * mode for math here and general below, read by isMultipleQuestionMode, getPhotoTypeName
         * and the toast prompt.
         */
        var mathGuideFlag = 1
        var generalGuideFlag = 1
    }
}
