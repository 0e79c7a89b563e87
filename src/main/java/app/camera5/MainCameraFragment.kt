/*
 * Implements the hooks of BaseCameraFragment for one camera screen. It inflates the top, center
 * and bottom view stubs into bindings and logs page-show and capture events with the page source
 * and VIP flag. It also manages an upper-right icon on the top bar. The icon's config arrives
 * through a LiveData and is cached in AppGlobals.upperRight. It is applied again when the user
 * changes, when the flash-off signal fires and when the search mode changes. onModeTypeSet reads
 * currentSearchType to switch the torch, guide icon, guide line and float-search button, and crops
 * leave through navigate with a crop action or a whole-page action.
 */
package app.camera5

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.databinding.LayoutCameraBottomRadiusBinding
import com.quadalio.aihomework.databinding.ViewMainCameraBottomLayoutBinding
import com.quadalio.aihomework.databinding.ViewMainCameraCenterLayoutBinding
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.LocationUtil
import com.quadalio.aihomework.utils.ResPosUtils
import com.quadalio.aihomework.views.HomeTabHelper
import com.dradenor.nlog.statistics.Statistics
import app.camera.CameraViewModel
import app.chat.LogUtil2
import app.navigation.action.HomeIxmeRioAction
import app.navigation.action.PhotoCropAction
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.capture.FloatSearchUtil
import app.capture.ImageToggleCallback
import app.analytics.AnalyticsTracker
import density.DensityUtils
import app.util.PreferenceHelper
import com.quadalio.aihomework.utils.CapturePreference
import dialog.DialogUtils
import app.user.UserManager
import globals.AppGlobals

class MainCameraFragment : BaseCameraFragment() {

    companion object {
        /**
         * Shared by every instance, so the initialized event is logged once per process, not once
         * per fragment.
         */
        var initialized3 = false

        /** Moves the camera to [mode]; its next preview frame shows it, as after a swipe. */
        @JvmStatic
        fun switchSearchMode(fragment: MainCameraFragment, mode: Int) {
            fragment.currentSearchType = mode
            fragment.modeChanged = true
        }
    }

    /** The summary switch's last state (1 on), kept across launches. */
    var summaryModeStatus: Int by mmkvInt(0)

    /**
     * Each binding stays null until its stub's inflate listener runs inside the matching init
     * method.
     */
    var topBinding: ViewMainCameraTopLayoutBinding? = null
    var bottomBinding: ViewMainCameraBottomLayoutBinding? = null
    var centerBinding: ViewMainCameraCenterLayoutBinding? = null
    var bottomRadiusBinding: LayoutCameraBottomRadiusBinding? = null
    val logTag = "BaseCameraFragment-MainCameraFragment"

    /**
     * Limits the whole-page torch tip in onModeTypeSet to at most once per fragment instance.
     */
    var firstShow = true

    /**
     * Stays empty until setTabTag maps a known tag, and onCaptureStarted reuses it.
     */
    var scanPageSource = ""
    /**
     * An unknown or null tag gives an empty source. The event then leaves out the scanPagesource
     * key instead of sending an empty value. For example, "retake" sends RETAKE's value, while
     * "foo" sends only phototype and scanPageType.
     */
    override fun setTabTag(s: String?) {
        val pageSource = when (s) {
            "scan_book" -> ScanPageSource.SCAN_BOOK.value
            "launch" -> ScanPageSource.LAUNCH.value
            "retake" -> ScanPageSource.RETAKE.value
            "tab" -> ScanPageSource.TAB.value
            "ocr_not_rec_dialog" -> ScanPageSource.OCR_NOT_REC_DIALOG.value
            "nextsnap" -> ScanPageSource.NEXT_SNAP.value
            "go_2_full_page" -> ScanPageSource.FULL_PAGE.value
            else -> {
                ""
            }
        }
        scanPageSource = pageSource

        LogUtil2.info(
            "BaseCameraFragment", "reportPageShowEvent# from: $s, source:$scanPageSource"
        )
        if (scanPageSource.isNotEmpty()) {
            Statistics.onNlogStatEvent(
                "GUC_004",
                "phototype",
                getPhotoTypeName(),
                "scanPagesource",
                scanPageSource,
                "scanPageType",
                if (UserManager.getUser()?.vipStatus == 1) "1" else "0"
            )
        } else {
            Statistics.onNlogStatEvent(
                "GUC_004",
                "phototype",
                getPhotoTypeName(),
                "scanPageType",
                if (UserManager.getUser()?.vipStatus == 1) "1" else "0"
            )
        }
    }

    override fun onCaptureStarted() {
        LogUtil2.info("BaseCameraFragment", "reportTakePictureEvent# scanPageSource:$scanPageSource")
        // Unlike setTabTag, this sends scanPagesource even when it is empty.
        Statistics.onNlogStatEvent(
            "GUC_003",
            "phototype",
            getPhotoTypeName(),
            "scanPagesource",
            scanPageSource,
            "scanPageType",
            if (UserManager.getUser()?.vipStatus == 1) "1" else "0"
        )
    }

    override fun onInitViewStart() {

    }

    /**
     * Returns 32 dp converted to pixels only while the guide icon is visible, and 0 otherwise.
     * Callers pass the result to the guide line view's setExtraMarginTop.
     */
    override fun getExtraMarginTop(): Int {
            return if (topBinding != null &&
                topBinding?.ivGuide?.visibility == View.VISIBLE) {
                    DensityUtils.dip2px(32f, AppGlobals.context)
                } else {
                    0
                }
        }
    override fun getCameraSource(): Int {
        return 0
    }

    /**
     * Mode 212 only handles the torch tip. Every other mode turns the torch off and updates the
     * guide icon and guide line. In every mode, the float-search button shows only for modes 202
     * and 203 with the feature enabled, and each time it shows, HIS_012 is logged.
     */
    override fun onModeTypeSet() {
        if (currentSearchType == 212) {
            // one-time: only on the first show while the preference flag is still set
            if (AppPreferences.wholePageShowTips && firstShow) {
                cameraViewModel.torchEnabled.value = true
                firstShow = false
                AppPreferences.wholePageShowTips = false
            }
        } else {
            cameraViewModel.torchEnabled.value = false
            // The guide icon's tag keeps the configured action link when one is shown, else it
            // holds the mode.
            topBinding?.let {
                // When the tag falls back to the Int mode, the click handler's String cast yields
                // null, so a tap opens the guide dialog instead of a URL.
                it.ivGuide.tag = AppGlobals.upperRight?.takeIf { r -> shouldShowUpperRight(r) }
                    ?.contentConfig?.photoPageUpperRightMaterial?.jumpUrl
                    ?.takeIf { l -> l.isNotBlank() } ?: currentSearchType
                // Modes 216, 206 and -2008 hide the guide icon, and initTopViews checks the same
                // list.
                val isAntiShow = listOf(216, 206, -2008).contains(currentSearchType)
                it.ivGuide.visibility = if (isAntiShow) View.GONE else View.VISIBLE
            }
            // This only shows the guide line. No branch of this method hides it.
            if (currentSearchType !in hiddenGuideModes && !isNonPictureMode()) {
                (binding as FragmentCameraBinding).cameraActivityGuideLineView.show()
            }
        }
        val switchState = FloatSearchUtil.isFloatSearchEnabled()
        val floatSearchView = topBinding?.floatSearch
        if (switchState && (currentSearchType == 202 || currentSearchType == 203)) {
            floatSearchView?.visibility = View.VISIBLE

            Statistics.onNlogStatEvent("HIS_012")
        } else {
            floatSearchView?.visibility = View.GONE
        }
    }

    override fun onCameraReset() {
    }

    /**
     * After the base setup, logs HIS_012 again if the float-search button is already showing.
     */
    override fun checkPermissionAndSetup() {
        super.checkPermissionAndSetup()
        val floatSearchView = topBinding?.floatSearch
        if (floatSearchView?.visibility == View.VISIBLE) {
            Statistics.onNlogStatEvent("HIS_012")
        }
    }


    /**
     * Returns false when the image for the current light or dark style is blank. It also returns
     * false when userType is 1 or 5 and the user is VIP. For example, userType 5 with vipStatus 1
     * gives false, and userType 2 with vipStatus 1 gives true. A null response gives a blank icon
     * and so false.
     */
    open fun shouldShowUpperRight(response: ResPosConfigResponse?): Boolean {
        val icon = if (DarkModeUtils.isUseNightStyle()) {
            response?.contentConfig?.photoPageUpperRightMaterial?.darkPicUrl ?: ""
        } else {
            response?.contentConfig?.photoPageUpperRightMaterial?.lightPicUrl ?: ""
        }
        if (icon.isBlank()) return false
        val isEduUser = (response?.userType == 1 || response?.userType == 5)
        val vip = UserManager.getUser()?.vipStatus == 1
        return !(isEduUser && vip)
    }

    fun onResumeCamera() {
    }

    /**
     * Marks tab 0 as current again each time the fragment becomes visible, as onViewCreated does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            HomeTabHelper.setCurrentTab("0")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!initialized3) {
            initialized3 = true
            AnalyticsTracker.logNlogEvent("CAMERA_PAGE_INITIALIZED")
        }
        HomeTabHelper.setCurrentTab("0")
        // Bottom padding is computed only when the host is HomeFragment. runCatching swallows any
        // failure inside and leaves the padding unchanged.
        if (parentFragment is HomeFragment) {
            runCatching {
                var windowInsetBottom =
                    AppCommonUtils.getWindowBottomInset(ActivityTracker.getMainActivity()?.window)
                LogUtil2.info(
                    "BaseCameraFragment",
                    "onViewCreated: windowInsetBottom ->$windowInsetBottom"
                )
                if (windowInsetBottom == 0) {
                    windowInsetBottom = ImmersionBar.getNavigationBarHeight(this@MainCameraFragment)
                }
                if (windowInsetBottom == 0) {
                    // fallback when no bottom inset is reported
                    windowInsetBottom = 45
                }
                // With no bottom bar height from the host, the offset is dp2px(60f) plus the
                // inset. For example, 180 plus 45 gives 225. Otherwise the bar height is used
                // alone, and the same offset pads both the guide line and the control bar.
                val guideLineBottomOffset = if ((parentFragment as HomeFragment).getBottomBarHeight() == 0) {
                    DensityUtils.dp2px(60f) + windowInsetBottom
                } else {
                    (parentFragment as HomeFragment).getBottomBarHeight()
                }
                (binding as FragmentCameraBinding).cameraActivityGuideLineView.setPadding(
                    0, 0, 0, guideLineBottomOffset
                )
                (binding as FragmentCameraBinding).cameraControlBar.setPadding(0, 0, 0, guideLineBottomOffset)
            }
        }
        // Each user change re-evaluates the icon's visibility, because shouldShowUpperRight
        // depends on VIP status. It also retints the icon for night or light style.
        UserManager.getUserLiveData().observe(viewLifecycleOwner) { _ ->
            showCommonUpperRightIfNeed()
            topBinding?.ivGuide?.imageTintList = view.context.resources?.let {
                ColorStateList.valueOf(
                    it.getColor(
                        if (DarkModeUtils.isUseNightStyle()) R.color.c_ffffff else R.color.c_241333, null
                    )
                )
            }
        }
        // A null config or response hides the icon and clears the cache, so
        // showCommonUpperRightIfNeed then returns early.
        ResPosUtils.photoPageUpperRightLiveData.observe(viewLifecycleOwner) { resPos ->
            if (resPos?.response == null) {
                topBinding?.ivGuide?.visibility = View.GONE
                AppGlobals.upperRight = null
                return@observe
            }
            LogUtil2.info(logTag, "commonUpperRight.iconUrl")
            val response = runCatching { resPos.response }.getOrNull()
            val icon = if (DarkModeUtils.isUseNightStyle()) {
                response?.contentConfig?.photoPageUpperRightMaterial?.darkPicUrl ?: ""
            } else {
                response?.contentConfig?.photoPageUpperRightMaterial?.lightPicUrl ?: ""
            }
            val link = response?.contentConfig?.photoPageUpperRightMaterial?.jumpUrl ?: ""
            // The response is cached before the visibility check, so later mode or user changes
            // can evaluate it again.
            AppGlobals.upperRight = response
            (binding as FragmentCameraBinding).cameraActivityGuideLineView.setExtraMarginTop(getExtraMarginTop())
            // This path loads the image and sets the tag but never makes the icon visible.
            // Visibility comes from showCommonUpperRightIfNeed and the mode logic.
            if (shouldShowUpperRight(response)) {
                topBinding?.apply {
                    ivGuide.clipToOutline = true
                    ivGuide.tag = link
                    // In night style a failed load shows the fallback mipmap. In light style no
                    // error drawable is set.
                    val options = RequestOptions().let {
                        if (DarkModeUtils.isUseNightStyle()) {
                            it.error(R.mipmap.ic_bg_first_no_net_default)
                        } else {
                            it
                        }
                    }
                    Glide.with(root).load(icon).apply(options).into(ivGuide)
                }
            } else {
                topBinding?.ivGuide?.visibility = View.GONE
            }
        }
        // A flash-off signal also applies the icon state again.
        CameraViewModel.flashOff.observe(viewLifecycleOwner) {
            showCommonUpperRightIfNeed()
        }
    }

    /**
     * Does nothing for mode 202, for non-picture modes, for modes in hiddenGuideModes, or when no
     * config is cached. Otherwise it shows the icon only when showType is 1 and
     * shouldShowUpperRight passes, then retints it.
     */
    private fun showCommonUpperRightIfNeed() {
        if (currentSearchType == 202) {
            return
        }
        if (isNonPictureMode() || currentSearchType in hiddenGuideModes) {
            return
        }
        val response = AppGlobals.upperRight ?: return

        (binding as FragmentCameraBinding).cameraActivityGuideLineView.setExtraMarginTop(getExtraMarginTop())
        topBinding?.let {
            it.ivGuide.visibility = if (response.showType == 1 && shouldShowUpperRight(
                    response
                )
            ) View.VISIBLE else View.GONE
            it.ivGuide.imageTintList = ColorStateList.valueOf(
                resources.getColor(
                    if (DarkModeUtils.isUseNightStyle()) R.color.c_ffffff else R.color.c_241333, null
                )
            )
        }
    }

    /**
     * Inflation is synchronous. The listener fills topBinding during inflate(), so the block below
     * already sees it. Once the stub has inflated, the proxy's viewStub is null, and topBinding
     * keeps its earlier value.
     */
    override fun initTopViews() {
        (binding as FragmentCameraBinding).cameraTopViewStub.viewStub?.apply {
            // The listener must be set before inflate(), because inflate() is what calls it.
            setOnInflateListener { _, inflated ->
                topBinding = ViewMainCameraTopLayoutBinding.bind(inflated)
            }
            layoutResource = R.layout.view_main_camera_top_layout
            inflate()
        }

        topBinding?.let {
            it.lifecycleOwner = this
            val isAntiShow = listOf(216, 206, -2008).contains(currentSearchType)
            it.ivGuide.visibility = if (isAntiShow) View.GONE else View.VISIBLE

            val floatSearchView = topBinding?.floatSearch
            val switchState = FloatSearchUtil.isFloatSearchEnabled()
            // With float search enabled and a resumed activity, the capture service's state is
            // reconciled. If overlays are allowed and the saved switch is on, a running service
            // reports true and a stopped service clears the switch. Otherwise false is reported
            // and the service is stopped.
            if (switchState) {
                ActivityTracker.getResumedActivity()?.let { activity ->
                    LocationUtil.permissionCallback = ImageToggleCallback(floatSearchView, 0)
                    if (DialogUtils.canDrawOverlays(activity) && PreferenceHelper.getBoolean(CapturePreference.FLOAT_BUTTON_SWITCH)) {
                        if (AppCommonUtils.isServiceRunning(CaptureService::class.java.name)) {
                            LocationUtil.notifyCaptureResult(true)
                        } else {
                            PreferenceHelper.setBoolean(CapturePreference.FLOAT_BUTTON_SWITCH, false)
                        }
                    } else {
                        LocationUtil.notifyCaptureResult(false)
                        LocationUtil.stopCaptureService(activity)
                    }
                }
                floatSearchView?.visibility = View.VISIBLE
                floatSearchView?.setOnClickListener {
                    FloatSearchUtil.openFloatingSearchSetting()
                }
            } else {
                floatSearchView?.visibility = View.GONE
            }

            // The textbook and calculator icons are always hidden on this screen.
            val ivTextbooks = it.ivTextbooks

            ivTextbooks.visibility = View.GONE
            val ivCalculator = it.ivCalculator
            ivCalculator.visibility = View.GONE

            // Drops the guide icon's start and end constraints and anchors it to the parent's left
            // edge with a 20 dp margin.
            val ivGuideParams = it.ivGuide.layoutParams as ConstraintLayout.LayoutParams
            ivGuideParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            ivGuideParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            ivGuideParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            ivGuideParams.leftMargin = DensityUtils.dip2px(20f, AppGlobals.context)
            it.ivGuide.layoutParams = ivGuideParams
            // The icon's tag is the upper-right material's link once the config gives one, else the mode.
            it.ivGuide.setOnClickListener { view ->
                val link = view.tag as? String
                // A non-blank String tag opens that URL. An Int tag or a blank link shows the
                // guide dialog, unless it is already added, so repeated taps don't add it twice.
                if (!link.isNullOrBlank()) {
                    ResPosUtils.openUrl(link)
                } else if (!guideDialog.isAdded) {
                    guideDialog.show(childFragmentManager, "CameraGuideDialog")
                }
            }

            // Checked after the float-search visibility above is set, so the button is chained 20
            // dp right of the guide icon only when it is shown.
            if (it.floatSearch.visibility == View.VISIBLE) {
                val floatSearchParams = it.floatSearch.layoutParams as ConstraintLayout.LayoutParams
                floatSearchParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                floatSearchParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                floatSearchParams.leftToRight = it.ivGuide.id
                floatSearchParams.leftMargin = DensityUtils.dip2px(20f, AppGlobals.context)
                it.floatSearch.layoutParams = floatSearchParams
            }
        }
    }

    /**
     * Follows the same stub pattern as initTopViews, for the bottom radius layout. lifecycleOwner
     * is set only if the listener produced a binding.
     */
    fun initDialog() {
        (binding as FragmentCameraBinding).vsCameraPageBottom.viewStub?.apply {
            setOnInflateListener { _, inflated ->
                bottomRadiusBinding = LayoutCameraBottomRadiusBinding.bind(inflated)
            }
            layoutResource = R.layout.layout_camera_bottom_radius
            inflate()
        }

        bottomRadiusBinding?.lifecycleOwner = this
    }

    /**
     * As in initTopViews, the listener sets the binding during inflate(), so lifecycleOwner can be
     * set right after.
     */
    override fun initOtherViews() {
        (binding as FragmentCameraBinding).cameraCenterViewStub.viewStub?.apply {
            setOnInflateListener { _, inflated ->
                centerBinding = ViewMainCameraCenterLayoutBinding.bind(inflated)
            }
            layoutResource = R.layout.view_main_camera_center_layout
            inflate()
        }

        centerBinding?.lifecycleOwner = this
    }

    override fun initBottomViews() {
        (binding as FragmentCameraBinding).cameraBottomViewStub.viewStub?.apply {
            setOnInflateListener { _, inflated ->
                bottomBinding = ViewMainCameraBottomLayoutBinding.bind(inflated)
            }
            layoutResource = R.layout.view_main_camera_bottom_layout
            inflate()
        }

        bottomBinding?.lifecycleOwner = this
    }

    override fun isFromHome() = false

    override fun startCrop(bundle: Bundle) {
        navigate(PhotoCropAction(bundle))
    }

    /**
     * A whole-page crop goes through HomeIxmeRioAction with default WholePageDirectionArgs and the
     * same bundle that startCrop would pass.
     */
    override fun startPagerCrop(bundle: Bundle) {
        val direction = HomeIxmeRioAction(WholePageDirectionArgs(), bundle)
        navigate(direction)
    }

    fun getPageTag() = logTag

    fun reportCameraExit() {
        Statistics.onNlogStatEvent("GUC_006")
    }
}
